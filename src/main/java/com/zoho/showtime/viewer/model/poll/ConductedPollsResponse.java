package com.zoho.showtime.viewer.model.poll;

import com.zoho.showtime.viewer.model.ViewerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The polls the presenter has run in the talk so far.
 */
public class ConductedPollsResponse extends ViewerResponse {
    public List<PollRuntimeDetail> pollRuntimeDetails = new ArrayList<>();
}
