package com.zoho.backstage.model.onAir;

/** A result of a poll of the on-air room (PollsActivity keeps a list of them). */
public final class OnAirRoomPollResults {
}
