package unnamed;

import com.zoho.backstage.activity.PollsActivity;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;

/** Shows the polls of the selected tab (answered or not) and the empty state when there are none. */
public final class RefreshTask implements Runnable {
    private final PollsActivity activity;
    private final int kind;

    // PollsActivity: kind 0, the list refresh
    public RefreshTask(PollsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean answeredTab = "Answered".equals(activity.selectedTab);
        activity.polls.clear();
        for (OnAirRoomPolls poll : activity.filteredPolls) {
            if (poll.isPollAnswered() == answeredTab) {
                activity.polls.add(poll);
            }
        }
        activity.pollsAdapter.notifyDataSetChanged();
        activity.getBinding().emptyStateBinding.state.visible.set(activity.polls.isEmpty());
    }
}
