/*
 * Sorts runtime details in three tiers: unread before read, then higher actionType first, then
 * newer time first.
 */
package com.zoho.showtime.viewer.model.poll;

import java.util.Comparator;

public class PollRuntimeDetailAnsweredComparator implements Comparator<PollRuntimeDetail> {
    @Override
    public int compare(PollRuntimeDetail pollRuntimeDetail1, PollRuntimeDetail pollRuntimeDetail2) {
        // An unread detail with actionType 1 sorts before a read one with actionType 2, because
        // the read tier is settled before actionType is checked.
        int compUnread = compUnread(pollRuntimeDetail1.read, pollRuntimeDetail2.read);
        if (compUnread == 0) {
            compUnread = compPublished(pollRuntimeDetail1.actionType, pollRuntimeDetail2.actionType);
            if (compUnread == 0) {
                return (pollRuntimeDetail1.read && pollRuntimeDetail2.read) ? compTime(pollRuntimeDetail1.time, pollRuntimeDetail2.time) : compTime(pollRuntimeDetail1.time, pollRuntimeDetail2.time);
            }
        }
        return compUnread;
    }

    private int compUnread(boolean read1, boolean read2) {
        if (read1 && !read2) {
            return 1;
        }
        // Gives -1 only for unread against read; both read or both unread give 0.
        return (read1 || !read2) ? 0 : -1;
    }

    /**
     * Reversed, so the larger time returns -1 and sorts first.
     */
    private int compTime(long t1, long t2) {
        if (t1 < t2) {
            return 1;
        }
        return t1 > t2 ? -1 : 0;
    }

    /**
     * Also reversed: 3 against 1 gives -1, putting the higher actionType first.
     */
    private int compPublished(int pol1, int pol2) {
        if (pol1 < pol2) {
            return 1;
        }
        return pol1 > pol2 ? -1 : 0;
    }
}
