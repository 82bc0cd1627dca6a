/*
 * Maps the pollResults JSON key to a single PollResult rather than a list.
 */
package com.zoho.showtime.viewer.model.poll;

import com.google.gson.annotations.SerializedName;

public class PollSuccessResult {
    @SerializedName("pollResults")
    public PollResult pollResult;
}
