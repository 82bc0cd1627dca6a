/*
 * Reads all event members from the database, keeps those of the activity's event and splits them
 * into two lists by mode and role. Each list is then shown in one of the activity's RecyclerViews
 * through a plain text adapter. Its run method both queries the database and sets the adapters on
 * the views.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.backstage.activity.PanelistActivity;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.eventDetails.eventMember.EventMemberEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the event's members into PanelistActivity's lists: mode 1 (networking events) lists every member as a
 * participant; mode 0 lists the speakers and the organizers (hosts) apart.
 */
public final class PanelistLoadTask implements Runnable {
    private final PanelistActivity activity;
    private final int mode;

    public PanelistLoadTask(PanelistActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The query reads every stored member, and the event filter is applied below in memory.
        List<EventMemberEntity> members = BackstageDatabase.getDb().eventMemberDao().getAll();
        List<EventMemberEntity> speakers = new ArrayList<>();
        List<EventMemberEntity> hosts = new ArrayList<>();
        for (EventMemberEntity member : members) {
            // Members of other events are skipped.
            if (!member.getEvent().equals(activity.getEventId())) {
                continue;
            }
            // In mode 1 all the event's members go to the first list. In mode 0 speaker roles go
            // there, the organizer role goes to hosts, and any other role is dropped. The speaker
            // check runs first, so it takes precedence.
            if (mode == 1 || Arrays.asList(EventMemberEntity.Companion.getSPEAKER_ROLES()).contains(member.getRole())) {
                speakers.add(member);
            } else if (EventMemberEntity.ROLE_ORGANIZER.equals(member.getRole())) {
                hosts.add(member);
            }
        }
        // In mode 1 the hosts list is always empty.
        show(activity.getBinding().activityPanelistSpeakersRv, speakers);
        show(activity.getBinding().activityPanelistHostRv, hosts);
    }

    private void show(RecyclerView list, final List<EventMemberEntity> members) {
        // Each call gives the list a new layout manager and adapter, replacing any earlier ones.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(members.get(position).getNameLocale());
            }

            @Override
            public int getItemCount() {
                // The list is captured at load time, so the row count never changes afterwards.
                return members.size();
            }
        });
    }
}
