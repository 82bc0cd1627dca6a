package unnamed;

import com.zoho.backstage.activity.PollSubmitActivity;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;
import com.zoho.eventz.proto.form.CustomFormFormat;

import java.util.Map;

/** What the poll form shows: the poll, its form, the answers (the screen's serverErrors go with them). */
public final class PollFormState {
    public final PollSubmitActivity activity;
    public final OnAirRoomPolls poll;
    public final CustomFormFormat customForm;
    public final Map<String, FormField> answers;

    // PollSubmitActivity
    public PollFormState(PollSubmitActivity activity, OnAirRoomPolls poll, CustomFormFormat customForm, Map<String, FormField> answers) {
        this.activity = activity;
        this.poll = poll;
        this.customForm = customForm;
        this.answers = answers;
    }
}
