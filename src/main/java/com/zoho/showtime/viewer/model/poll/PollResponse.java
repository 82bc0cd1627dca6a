/*
 * Wrapper for a JSON body whose pollResults key holds a list of results.
 */
package com.zoho.showtime.viewer.model.poll;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PollResponse {
    @SerializedName("pollResults")
    public List<PollResult> pollResults;
}
