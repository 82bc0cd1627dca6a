package unnamed;

import com.google.gson.JsonObject;
import com.zoho.backstage.activity.PollsActivity;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;

import io.reactivex.functions.Consumer;

/** The server took the poll's answer: the stored poll is marked answered and the list shown again. */
public final class PollResponseHandler implements Consumer<JsonObject> {
    private final PollsActivity activity;
    private final String pollId;
    private final int kind;

    // PollsActivity: kind 0 a session poll, 1 a room poll
    public PollResponseHandler(PollsActivity activity, String pollId, int kind) {
        this.activity = activity;
        this.pollId = pollId;
        this.kind = kind;
    }

    @Override
    public void accept(JsonObject response) {
        for (OnAirRoomPolls poll : OnAirStore.polls) {
            if (pollId.equals(poll.getId())) {
                poll.setPollAnswered(true);
            }
        }
        activity.refreshPolls();
    }
}
