/*
 * Orders access requests by time alone, latest first, so the head of a sorted list is the most
 * recent; equal times compare as 0.
 */
package com.zoho.showtime.viewer.model.broadcast.access;

import java.util.Comparator;

public class SessionAccessRequestComparator implements Comparator<AccessRequest> {
    @Override
    public int compare(AccessRequest access1, AccessRequest access2) {
        // sorting desc (3, 2, 1)
        return compTime(access1.time, access2.time);
    }

    /**
     * Comparing rather than subtracting keeps results in -1..1 without overflow for any long
     * values.
     */
    private int compTime(long time1, long time2) {
        int retVal;
        if (time1 < time2) {
            retVal = 1;
        } else if (time1 > time2) {
            retVal = -1;
        } else {
            retVal = 0;
        }
        return retVal;
    }


}
