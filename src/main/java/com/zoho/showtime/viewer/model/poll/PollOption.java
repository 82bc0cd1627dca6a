/*
 * One answer choice of a poll, linked to its poll by pollId. Equality and natural order use
 * pollOptionId only, so two options with the same id but different text or vote counts are equal.
 */
package com.zoho.showtime.viewer.model.poll;

public class PollOption implements Comparable<PollOption> {
    public String optionText;
    public int orderIndex;
    public String pollId;
    public String pollOptionId;
    /**
     * Starts at zero and takes no part in equals, compareTo or toString.
     */
    public float numberOfVotes = 0.0f;

    @Override
    public boolean equals(Object o) {
        return o instanceof PollOption ? this.pollOptionId.equals(((PollOption) o).pollOptionId) : super.equals(o);
    }

    @Override
    public String toString() {
        return "[" + this.pollId + ", " + this.pollOptionId + ", " + this.optionText + ", " + this.orderIndex + "]";
    }

    @Override
    public int compareTo(PollOption o) {
        return this.pollOptionId.compareTo(o.pollOptionId);
    }
}
