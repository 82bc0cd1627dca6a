/*
 * Orders runtime details by time alone, newest first, ignoring read and actionType.
 */
package com.zoho.showtime.viewer.model.poll;

import java.util.Comparator;

public class PollRuntimeDetailUnansweredComparator implements Comparator<PollRuntimeDetail> {
    @Override
    public int compare(PollRuntimeDetail pollRuntimeDetail1, PollRuntimeDetail pollRuntimeDetail2) {
        return compTime(pollRuntimeDetail1.time, pollRuntimeDetail2.time);
    }

    /**
     * Returns 1 when t1 is older, so for times 10 and 20 the 20 sorts first.
     */
    private int compTime(long t1, long t2) {
        if (t1 < t2) {
            return 1;
        }
        return t1 > t2 ? -1 : 0;
    }
}
