package com.zoho.showtime.viewer.model.question;

import com.zoho.showtime.viewer.model.ViewerResponse;

import java.util.List;

import unnamed.JsonName;

/**
 * The list of votes is read from the singular JSON key "vote".
 */
public class QuestionVotesResponse extends ViewerResponse {
    @JsonName("vote")
    public List<Vote> votes;
}
