package com.zoho.showtime.viewer.model.poll;

import java.util.List;

import unnamed.JsonName;

/**
 * Wrapper whose single list is read from the JSON key "pollResults".
 */
public class PollResponse {
    @JsonName("pollResults")
    public List<PollResult> pollResults;
}
