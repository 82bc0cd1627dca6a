/*
 * A poll definition whose identity is pollId alone, used by both equals and compareTo. Sorting
 * therefore orders polls by id string, and contains checks match on id. The type field decides
 * which of noOfStars, the labels, singleTextboxLength or pollOptions AllPollsResponse.addPollData
 * reads.
 */
package com.zoho.showtime.viewer.model.poll;

import java.util.List;

public class Poll implements Comparable<Poll> {
    public String author;
    public long lastModifiedTime;
    public String maxLabel;
    public String minLabel;
    public int noOfStars;
    public String pollId;
    public List<String> pollOptions;
    public String question;
    public int singleTextboxLength;
    public String talkId;
    public long time;
    public int type;

    @Override
    public boolean equals(Object o) {
        return o instanceof Poll ? this.pollId.equals(((Poll) o).pollId) : super.equals(o);
    }

    @Override
    public String toString() {
        return this.pollId + ", " + this.pollOptions + ", " + this.question + ", " + this.time + ", " + this.type + ", " + this.minLabel + ", " + this.maxLabel + ", " + this.lastModifiedTime;
    }

    @Override
    public int compareTo(Poll o) {
        return this.pollId.compareTo(o.pollId);
    }
}
