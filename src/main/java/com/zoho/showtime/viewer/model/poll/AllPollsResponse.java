/*
 * Holds the viewer's poll data as three flat lists: polls, their options and their settings.
 * Options and settings point back to a poll only through their own pollId field.
 * addAllPollsResponse replaces all three lists with another response's contents. addPollData
 * appends one poll with its options and settings, then sends a POLL_TRIGGERED event through
 * JAnalyticsUtility. Duplicate checking relies on Poll.equals, which compares pollId, so a second
 * poll with the same id is dropped together with its options and settings.
 */
package com.zoho.showtime.viewer.model.poll;

import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import java.util.ArrayList;
import java.util.List;

public class AllPollsResponse extends ViewerResponse {
    /**
     * Initialised empty so that clear and addAll in this class work on an instance built with the
     * constructor.
     */
    public List<PollOption> pollOptions = new ArrayList();
    public List<Poll> polls = new ArrayList();
    public List<PollSetting> pollSettings = new ArrayList();

    /**
     * Private and called only from addAllPollsResponse, which is why that method replaces the
     * lists instead of merging into them.
     */
    private void clear() {
        this.pollOptions.clear();
        this.polls.clear();
        this.pollSettings.clear();
    }

    /**
     * A null argument leaves everything unchanged. Otherwise all three lists are emptied first,
     * then each non-null source list is copied in, so a null list in the source leaves the
     * matching list empty. Elements are shared references, not copies.
     */
    public void addAllPollsResponse(AllPollsResponse pollsResponse) {
        if (pollsResponse != null) {
            clear();
            if (pollsResponse.pollOptions != null) {
                this.pollOptions.addAll(pollsResponse.pollOptions);
            }
            if (pollsResponse.polls != null) {
                this.polls.addAll(pollsResponse.polls);
            }
            if (pollsResponse.pollSettings != null) {
                this.pollSettings.addAll(pollsResponse.pollSettings);
            }
        }
    }

    /**
     * Adds nothing and tracks no event when the poll is null or one with the same pollId is
     * already held. The options and settings lists get no duplicate check of their own.
     */
    public void addPollData(Poll poll, List<PollOption> pollOptions, List<PollSetting> pollSettings) {
        // Defaults to 0, so a multiple-choice poll without an options list reports "0".
        int i = 0;
        if (poll != null && !this.polls.contains(poll)) {
            this.polls.add(poll);
            if (pollOptions != null) {
                this.pollOptions.addAll(pollOptions);
            }
            if (pollSettings != null) {
                this.pollSettings.addAll(pollSettings);
            }
            // Codes 1, 2 and 3 send typed parameters for MULTIPLE_CHOICE, STAR_RATING and
            // TEXT_BOX. Any other code is sent under the key pollType with its number, so type 5
            // sends "pollType", "5".
            switch (poll.type) {
                case 1:
                    JAnalyticsUtility instance = JAnalyticsUtility.INSTANCE;
                    JAnalyticsViewerEvent jAnalyticsViewerEvent = JAnalyticsViewerEvent.POLL_TRIGGERED;
                    String[] eventParams = new String[2];
                    eventParams[0] = ViewMoteUtil.PollType.MULTIPLE_CHOICE.toString();
                    if (poll.pollOptions != null) {
                        // Counts the poll's own pollOptions strings, not the PollOption list
                        // passed in. For example, three strings give the MULTIPLE_CHOICE type
                        // string and "3".
                        i = poll.pollOptions.size();
                    }
                    eventParams[1] = String.valueOf(i);
                    instance.trackEvent(jAnalyticsViewerEvent, eventParams);
                    return;
                case 2:
                    // After the type string and star count come key/value pairs, "minLabel" and
                    // "maxLabel", each followed by that label.
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.POLL_TRIGGERED, ViewMoteUtil.PollType.STAR_RATING.toString(), String.valueOf(poll.noOfStars), "minLabel", poll.minLabel, "maxLabel", poll.maxLabel);
                    return;
                case 3:
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.POLL_TRIGGERED, ViewMoteUtil.PollType.TEXT_BOX.toString(), String.valueOf(poll.singleTextboxLength));
                    return;
                default:
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.POLL_TRIGGERED, "pollType", String.valueOf(poll.type));
                    return;
            }
        }
    }

    @Override
    public String toString() {
        return this.pollOptions + ", " + polls + ", " + pollSettings;
    }
}
