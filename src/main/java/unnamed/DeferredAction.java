/*
 * Runs one deferred UI update on a screen object that is chosen when the action is built. Each
 * constructor stores a fixed kind and a target, and run casts the target to the type that matches
 * its kind. Kind 0 toggles the recording label, 1 rebuilds the participant list and tab title, 2
 * shows meeting slots or an empty state, and 3 reloads exhibitors and selects one. The position
 * value means something different for each kind.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.backstage.activity.SessionJoinActivity;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.model.onAir.ProfileMetas;
import com.zoho.backstage.room.entities.onair.EventUserPreferenceEntity;
import com.zoho.backstage.view.ZTextView;

import java.util.ArrayList;
import java.util.Objects;

public final class DeferredAction implements Runnable {
    /**
     * Chooses the branch in run: 0 is SessionJoinActivity, 1 ParticipantListFragment, 2
     * BookMeetingFragment, and 3 ExhibitorFragment, which the default branch handles; run casts
     * target without checking, so kind and target must come from the same constructor.
     */
    public final int kind;
    /**
     * For kind 0 this is compared as text with the recording status; for 1 it is a tab index, for
     * 2 a key passed to getSlots and showSlots, and for 3 the exhibitor index to select.
     */
    public final int position;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SessionJoinActivity activity = (SessionJoinActivity) this.target;
                // position is turned into its decimal text, so 1 matches only a recordingStatus of
                // "1", and a null recordingStatus never matches.
                if (Objects.equals(String.valueOf(this.position), AppConstants.recordingStatus)) {
                    ConstraintLayout headerView = activity.getBaseBinding().activitySessionJoinHeaderView;
                    ViewExtensions.show(headerView);
                    ZTextView recordingView = activity.getBaseBinding().activitySessionJoinRecTv;
                    ViewExtensions.show(recordingView);
                } else {
                    // In this branch only the recording label is hidden; the header keeps whatever
                    // visibility it already had.
                    ZTextView recordingView = activity.getBaseBinding().activitySessionJoinRecTv;
                    ViewExtensions.hide(recordingView);
                }
                return;
            }
            case 1: {
                ParticipantListFragment fragment = (ParticipantListFragment) this.target;
                // The empty state is hidden and the list shown before any filtering, so both stay
                // that way even when no participant passes the filters.
                EmptyStateModel emptyStateModel = fragment.getBaseBinding().emptyState.model;
                if (emptyStateModel != null) {
                    ObservableFlag visible = emptyStateModel.visible;
                    if (visible != null) {
                        visible.set(false);
                    }
                }
                RecyclerView participantList = fragment.getBaseBinding().fragmentParticipantListRv;
                ViewExtensions.show(participantList);
                ArrayList<ProfileMetas> activeParticipants = new ArrayList<>();
                for (Object item : fragment.participants) {
                    ProfileMetas metas = (ProfileMetas) item;
                    // Comparing with Boolean.TRUE means a null result excludes the participant,
                    // just as false does.
                    if (Boolean.TRUE.equals(metas.isActiveInVc())) {
                        activeParticipants.add(metas);
                    }
                }
                ArrayList<ProfileMetas> visibleParticipants = new ArrayList<>();
                ArrayList<ProfileMetas> publicParticipants = new ArrayList<>();
                for (ProfileMetas metas : activeParticipants) {
                    // The database is queried once for each active participant, inside run itself.
                    EventUserPreferenceEntity preference =
                            fragment.database.eventUserPreferenceDao().getPreference(metas.getId());
                    // Participants without a stored preference count as public
                    if (preference == null || preference.isProfilePublic()) {
                        publicParticipants.add(metas);
                    }
                }
                // visibleParticipants ends up with the same entries as publicParticipants, in the
                // same order.
                visibleParticipants.addAll(publicParticipants);
                // With 3 public active participants the tab reads as the events string followed by
                // " (3)"; if no tab exists at position the title is skipped, but the adapter is
                // still replaced.
                TabsLayout.Tab tab = fragment.getBaseBinding().tabLayout.getTabAt(this.position);
                if (tab != null) {
                    tab.setText(fragment.p0(R.string.events) + " (" + visibleParticipants.size() + ")");
                }
                fragment.getBaseBinding().fragmentParticipantListRv.setAdapter(
                        new ParticipantAdapter(fragment.W0(), true, fragment.currentUserId, visibleParticipants, fragment));
                return;
            }
            case 2: {
                BookMeetingFragment fragment = (BookMeetingFragment) this.target;
                // Slots are looked up by position and the current profile id. An empty result
                // hides the list as gone and shows the empty state; otherwise the list is shown,
                // filled through showSlots, and the empty state hidden.
                if (fragment.database.meetingSlotDao().getSlots(this.position, fragment.getProfile().getId()).isEmpty()) {
                    RecyclerView slotList = fragment.getBinding().fragmentBookMeetingSlotsRv;
                    ViewExtensions.gone(slotList);
                    EmptyStateModel emptyStateModel = fragment.getBinding().emptyState.model;
                    if (emptyStateModel != null) {
                        ObservableFlag visible = emptyStateModel.visible;
                        if (visible != null) {
                            visible.set(true);
                        }
                    }
                } else {
                    RecyclerView slotList = fragment.getBinding().fragmentBookMeetingSlotsRv;
                    ViewExtensions.show(slotList);
                    fragment.showSlots(this.position);
                    EmptyStateModel emptyStateModel = fragment.getBinding().emptyState.model;
                    if (emptyStateModel != null) {
                        ObservableFlag visible = emptyStateModel.visible;
                        if (visible != null) {
                            visible.set(false);
                        }
                    }
                }
                return;
            }
            default: {
                ExhibitorFragment fragment = (ExhibitorFragment) this.target;
                // The list is cleared and refilled from the database before the index is stored,
                // so onIndexSelected sees fresh data with selectedIndex already set.
                fragment.exhibitors.clear();
                fragment.exhibitors.addAll(fragment.database.exhibitorDao().getAll());
                fragment.selectedIndex = this.position;
                fragment.onIndexSelected(this.position);
                return;
            }
        }
    }

    /**
     * Unlike the other constructors, this one takes the position first.
     */
    public DeferredAction(int position, SessionJoinActivity activity) {
        this.kind = 0;
        this.position = position;
        this.target = activity;
    }

    public DeferredAction(BookMeetingFragment fragment, int position) {
        this.kind = 2;
        this.target = fragment;
        this.position = position;
    }

    public DeferredAction(ParticipantListFragment fragment, int position) {
        this.kind = 1;
        this.target = fragment;
        this.position = position;
    }

    public DeferredAction(ExhibitorFragment fragment, int position) {
        this.kind = 3;
        this.target = fragment;
        this.position = position;
    }
}
