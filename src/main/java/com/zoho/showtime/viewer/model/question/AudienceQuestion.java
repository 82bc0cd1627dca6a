/*
 * One question asked by an audience member in a talk. The JSON keys question, audienceImageURL and
 * formattedtime fill the differently named fields askedQuestion, audienceImageUrl and
 * formattedTime.
 */
package com.zoho.showtime.viewer.model.question;

import com.google.gson.annotations.SerializedName;

public class AudienceQuestion {
    @SerializedName("question")
    public String askedQuestion;
    public String audienceInfoId;
    @SerializedName("audienceImageURL")
    public String audienceImageUrl;
    public String audienceName;
    public String audienceQaSessionId;
    public long pexTime;
    @SerializedName("formattedtime")
    public String formattedTime;
    public String id;
    public int presentorAction;
    public String slideId;
    public String talkId;
    public long time;
    /**
     * isNew starts true and the next two flags start false on each new instance. None of the three
     * is mapped to a JSON key by annotation, and none appears in toString.
     */
    public boolean isNew = true;
    public boolean alreadyProjected = false;
    public boolean viewerSeen = false;

    @Override
    public String toString() {
        return "id:" + this.id + ", talkId:" + this.talkId + ", slideId:" + this.slideId + ", time:" + this.time + ", presentorAction:" + this.presentorAction + ", audienceQaSessionId:" + this.audienceQaSessionId + ", audienceInfoId:" + this.audienceInfoId + ", formattedTime:" + this.formattedTime + ", askedQuestion:" + this.askedQuestion;
    }
}
