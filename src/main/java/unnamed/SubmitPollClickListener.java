/*
 * Submits a poll from the projector dialog: on click it reads the answers of the fragment's custom
 * form, copies each into a JSON object keyed by field name, posts them with the stored poll token
 * and room key, and dismisses the fragment only once the call succeeds.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;
import com.zoho.backstageandroid.commons.customform.CustomFormWidget;
import com.zoho.backstage.integration.vsmcamp.R;

import java.util.Map;

/** The projector dialog's submit: sends the form's answers for the poll, and closes the dialog once they are taken. */
public final class SubmitPollClickListener implements View.OnClickListener {
    private final PollsProjectorFragment fragment;
    private final OnAirRoomPolls poll;

    // PollsProjectorFragment
    public SubmitPollClickListener(PollsProjectorFragment fragment, OnAirRoomPolls poll) {
        this.fragment = fragment;
        this.poll = poll;
    }

    @Override
    public void onClick(View view) {
        Map<String, FormField> answers = ((CustomFormWidget) fragment.findCachedView(R.id.fragment_polls_projector_custom_form)).getCustomFormValueMap();
        JsonObject values = new JsonObject();
        for (Map.Entry<String, FormField> answer : answers.entrySet()) {
            values.addProperty(answer.getKey(), answer.getValue().value);
        }
        // A failed call goes to ErrorHandlers.DEFAULT and the dialog stays open, so the user can
        // submit again.
        NetworkClient.getApi().submitPollForm(LocaleProvider.INSTANCE.getPollToken(), poll.getId(), LocaleProvider.INSTANCE.getRoomKey(), values)
                .subscribe(response -> fragment.dismiss(), ErrorHandlers.DEFAULT);
    }
}
