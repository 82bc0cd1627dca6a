package unnamed;

import com.zoho.backstage.activity.PollSubmitActivity;

/** Shows the poll form again with the current answers and server errors. */
public final class PollRefreshTask implements Runnable {
    private final PollSubmitActivity activity;
    private final int kind;

    // PollSubmitActivity: kind 1, the form refresh
    public PollRefreshTask(PollSubmitActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.getBinding().setFormState(new PollFormState(activity, activity.getOnAirPolls(), activity.getCustomForm(), activity.pollAnswers));
    }
}
