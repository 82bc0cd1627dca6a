/*
 * Groups one poll with its options and settings, the same shape as addPollData's three arguments.
 */
package com.zoho.showtime.viewer.model.poll;

import java.util.List;

public class SinglePollData {
    public Poll poll;
    public List<PollOption> pollOptions;
    public List<PollSetting> pollSettings;
}
