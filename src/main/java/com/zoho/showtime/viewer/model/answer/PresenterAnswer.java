/*
 * Holds one answer to an audience question as parsed by Gson, where the JSON keys "id" and
 * "answer" fill answerId and answerText.
 */
package com.zoho.showtime.viewer.model.answer;

import com.google.gson.annotations.SerializedName;

public class PresenterAnswer {

    @SerializedName("id")
    public String answerId;

    public String audienceQaSessionId;

    public String question;

    public String questionId;

    @SerializedName("answer")
    public String answerText;

    public long answerTime;

    public long pexTime;

    public String qaSessionAnswerId;

    public String formattedTime;

    public long time;

    public long createdTime;

    public String talkId;

    public String zuid;

    public String replierName;

    public String replierId;

    public boolean viewerSeen = false;

    public boolean isNew = true;

    public int state;

    /**
     * Overwrites the primary fields from their alternates even when they are already set: question
     * and audienceQaSessionId both become questionId, answerTime and pexTime both become time, and
     * answerId becomes qaSessionAnswerId. replierId falls back to zuid only when it is null.
     */
    public void populateMissingValues() {
        question = questionId;
        audienceQaSessionId = question;
        answerTime = time;
        pexTime = answerTime;
        answerId = qaSessionAnswerId;
        if (replierId == null) {
            replierId = zuid;
        }
    }
}
