/*
 * Name-value setting tied to a poll by pollId. Equality is identity, so AllPollsResponse never
 * deduplicates these.
 */
package com.zoho.showtime.viewer.model.poll;

public class PollSetting {
    public String name;
    public String pollId;
    public String pollSettingsId;
    public String value;

    @Override
    public String toString() {
        return "[" + this.pollId + ", " + this.pollSettingsId + ", " + this.name + ", " + this.value + "]";
    }
}
