package com.zoho.showtime.viewer.model.question;

import com.zoho.showtime.viewer.model.ViewerResponse;

import unnamed.JsonName;

/**
 * Carries one question, read from the JSON key "question".
 */
public class AudienceQuestionResponse extends ViewerResponse {
    @JsonName("question")
    public AudienceQuestion audienceQuestion;
}
