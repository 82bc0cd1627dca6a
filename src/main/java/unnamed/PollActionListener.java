package unnamed;

import com.zoho.backstage.model.onAir.OnAirRoomPolls;

/** Told when a poll of the list is tapped. */
public interface PollActionListener {
    // PollsActivity
    void onPollClicked(OnAirRoomPolls onAirRoomPoll);
}
