package com.zoho.showtime.viewer.model.poll;

import unnamed.JsonName;

/**
 * Holds a single PollResult, read from the JSON key "pollResults" despite the plural key.
 */
public class PollSuccessResult {
    @JsonName("pollResults")
    public PollResult pollResult;
}
