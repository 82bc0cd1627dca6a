/*
 * Same pollResults list as PollResponse, but as a ViewerResponse subtype.
 */
package com.zoho.showtime.viewer.model.poll;

import com.zoho.showtime.viewer.model.ViewerResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PollResults extends ViewerResponse {
    @SerializedName("pollResults")
    public List<PollResult> pollResults;
}
