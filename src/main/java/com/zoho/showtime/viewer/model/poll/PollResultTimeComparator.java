/*
 * Orders poll results by their time field, oldest first.
 */
package com.zoho.showtime.viewer.model.poll;

import java.util.Comparator;

public class PollResultTimeComparator implements Comparator<PollResult> {
    @Override
    public int compare(PollResult pollResult1, PollResult pollResult2) {
        return compTime(pollResult1.time, pollResult2.time);
    }

    /**
     * Compares directly instead of subtracting, so large long values cannot overflow into the
     * wrong sign; 5 against 9 gives -1.
     */
    private int compTime(long time1, long time2) {
        if (time1 > time2) {
            return 1;
        }
        return time1 < time2 ? -1 : 0;
    }
}
