/*
 * Handles the poll form's buttons. For a submit, it reads the form's values into a JSON object
 * keyed by field id and sends them through NetworkClient.submitPollForm with LocaleProvider's poll
 * token and room key. On success it marks the matching polls in OnAirStore as answered and closes
 * the screen. On failure it shows either the server's field errors or the default error handling.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.zoho.backstage.activity.PollSubmitActivity;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;

import java.util.Map;

/**
 * The poll form's buttons. Mode 0 submits the typed answers: taken, the poll is answered and the screen closes
 * with RESULT_OK; refused, the server's field errors are shown. Mode 1 cancels as Back does.
 */
public final class PollClickListener implements View.OnClickListener {
    private final PollSubmitActivity activity;
    private final int mode;

    // PollSubmitActivity
    public PollClickListener(PollSubmitActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Mode 1 sends nothing.
        if (mode == 1) {
            activity.onBackPressed();
            return;
        }
        // The answers are also kept on the activity.
        activity.pollAnswers = activity.getBinding().customForm.getCustomFormValueMap();
        JsonObject values = new JsonObject();
        for (Map.Entry<String, FormField> answer : activity.pollAnswers.entrySet()) {
            // Each field's id becomes a key whose value is that field's value.
            values.addProperty(answer.getKey(), answer.getValue().value);
        }
        String pollId = activity.getOnAirPolls().getId();
        // Added to the activity's disposables so the call is tied to the screen's subscriptions.
        activity.disposables.add(NetworkClient.getApi()
                .submitPollForm(LocaleProvider.INSTANCE.getPollToken(), pollId, LocaleProvider.INSTANCE.getRoomKey(), values)
                .subscribe(response -> {
                    // Each poll in the shared list with this id is marked answered, so the polls
                    // list shows the change.
                    for (OnAirRoomPolls poll : OnAirStore.polls) {
                        if (pollId.equals(poll.getId())) poll.setPollAnswered(true);
                    }
                    // -1 is Activity.RESULT_OK.
                    activity.setResult(-1);
                    activity.finish();
                }, error -> {
                    // Only a ServerError carries the server's answer body, which holds the field
                    // errors.
                    if (error instanceof NetworkClient.ServerError) {
                        PollSubmitActivity.applyServerErrors(activity, ((NetworkClient.ServerError) error).body);
                        // Lets the screen redraw after the errors are applied.
                        activity.onPollUpdated();
                    } else {
                        ErrorHandlers.DEFAULT.accept(error);
                    }
                }));
    }
}
