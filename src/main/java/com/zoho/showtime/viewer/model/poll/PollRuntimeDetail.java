/*
 * Live state of one poll in a talk, keyed by pollId for both equals and natural order. The JSON
 * key pollRuntimeDetailsId fills pollRuntimeDetailId. The runtime comparators sort these by the
 * read flag, actionType and time.
 */
package com.zoho.showtime.viewer.model.poll;

import com.google.gson.annotations.SerializedName;

public class PollRuntimeDetail implements Comparable<PollRuntimeDetail> {
    public int actionType;
    public String pollId;
    @SerializedName("pollRuntimeDetailsId")
    public String pollRuntimeDetailId;
    public boolean read;
    /**
     * True on each new instance; copy overwrites it from the source.
     */
    public boolean requiresRefresh = true;
    public String slideId;
    public String talkId;
    @SerializedName("time")
    public long time;

    /**
     * Copies every field except read, so a local read mark survives an update from fresh data.
     */
    public void copy(PollRuntimeDetail t) {
        this.pollId = t.pollId;
        this.talkId = t.talkId;
        this.slideId = t.slideId;
        this.time = t.time;
        this.pollRuntimeDetailId = t.pollRuntimeDetailId;
        this.actionType = t.actionType;
        this.requiresRefresh = t.requiresRefresh;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PollRuntimeDetail ? this.pollId.equals(((PollRuntimeDetail) o).pollId) : super.equals(o);
    }

    @Override
    public int compareTo(PollRuntimeDetail o) {
        return this.pollId.compareTo(o.pollId);
    }
}
