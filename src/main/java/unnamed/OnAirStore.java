package unnamed;

import com.zoho.backstage.model.onAir.OnAirRoomPolls;

import java.util.ArrayList;
import java.util.List;

/** The on-air room's live data held in memory. */
public final class OnAirStore {
    // PollsActivity: the room's polls
    public static final List<OnAirRoomPolls> polls = new ArrayList<>();
}
