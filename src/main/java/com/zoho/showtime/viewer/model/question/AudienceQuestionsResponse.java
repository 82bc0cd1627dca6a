/*
 * ViewerResponse carrying both lists of a question feed: questions as AudienceQuestion entries and
 * answers as PresenterAnswer entries. Nothing here links an answer to its question.
 */
package com.zoho.showtime.viewer.model.question;

import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AudienceQuestionsResponse extends ViewerResponse {
    @SerializedName("questions")
    public List<AudienceQuestion> audienceQuestions;
    @SerializedName("answers")
    public List<PresenterAnswer> presenterAnswers;
}
