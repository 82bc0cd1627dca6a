/*
 * ViewerResponse whose question key carries a single AudienceQuestion, unlike the questions list
 * in AudienceQuestionsResponse.
 */
package com.zoho.showtime.viewer.model.question;

import com.zoho.showtime.viewer.model.ViewerResponse;

import com.google.gson.annotations.SerializedName;

public class AudienceQuestionResponse extends ViewerResponse {
    @SerializedName("question")
    public AudienceQuestion audienceQuestion;
}
