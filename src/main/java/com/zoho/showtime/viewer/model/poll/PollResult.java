/*
 * One audience member's answer to a poll, keyed by the pair pollId and audienceInfoId. equals,
 * hashCode, compareTo and copy all use that pair, so results fit hash sets or sorted collections
 * with one entry per member per poll. The JSON key pollSingletextResultId fills the differently
 * cased pollSingleTextResultId field.
 */
package com.zoho.showtime.viewer.model.poll;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PollResult implements Comparable<PollResult> {
    public String audienceInfoId;
    public String audienceTalkMappingId;
    public String id;
    public String poll;
    public String pollId;
    public String pollResultId;
    @SerializedName("pollSingletextResultId")
    public String pollSingleTextResultId;
    public String response;
    public String slideId;
    public String talkId;
    public long time;

    /**
     * Updates this result from t only when both have the same poll and audience member; otherwise
     * it does nothing. pollId, audienceInfoId, audienceTalkMappingId and pollSingleTextResultId
     * are not copied.
     */
    public void copy(PollResult t) {
        if (this.pollId.equals(t.pollId) && this.audienceInfoId.equals(t.audienceInfoId)) {
            this.pollResultId = t.pollResultId;
            this.talkId = t.talkId;
            this.slideId = t.slideId;
            this.time = t.time;
            this.response = t.response;
            this.id = t.id;
            this.poll = t.poll;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PollResult)) {
            return super.equals(o);
        }
        PollResult pollResult = (PollResult) o;
        return this.pollId.equals(pollResult.pollId) && this.audienceInfoId.equals(pollResult.audienceInfoId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pollId, audienceInfoId);
    }

    @Override
    public String toString() {
        return "pollResultId : " + this.pollResultId + "pollSingleTextResultId : " + this.pollSingleTextResultId + "response : " + this.response;
    }

    @Override
    public int compareTo(PollResult o) {
        // Orders by pollId, then by audienceInfoId within a poll. For example, (p1,a2) sorts
        // before (p2,a1), and (p1,a1) sorts before (p1,a2).
        int compareTo = this.pollId.compareTo(o.pollId);
        return compareTo == 0 ? this.audienceInfoId.compareTo(o.audienceInfoId) : compareTo;
    }
}
