/*
 * ViewerResponse whose singular vote key holds a list of Vote entries.
 */
package com.zoho.showtime.viewer.model.question;

import com.zoho.showtime.viewer.model.ViewerResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuestionVotesResponse extends ViewerResponse {
    @SerializedName("vote")
    public List<Vote> votes;
}
