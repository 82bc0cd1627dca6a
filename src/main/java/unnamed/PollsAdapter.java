/*
 * Adapter that inflates one item_polls row for each entry of the list it is given, shows the
 * poll's name and sends a tap on the row to the listener's onPollClicked with that poll.
 * getItemCount and onBindViewHolder read the list each time, so whoever changes the list must
 * notify the adapter afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;

import java.util.List;

/** The polls of the selected tab, one row each; a tap goes to the listener. */
public final class PollsAdapter extends RecyclerView.Adapter<PollsAdapter.Holder> {
    private final Context context;
    private final List<OnAirRoomPolls> polls;
    private final PollActionListener listener;

    // PollsActivity
    public PollsAdapter(Context context, List<OnAirRoomPolls> polls, PollActionListener listener) {
        this.context = context;
        // The list is kept by reference, not copied, so changes the owner makes to it show up on
        // the next bind.
        this.polls = polls;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row gets layout params from it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_polls, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OnAirRoomPolls poll = polls.get(position);
        holder.name.setText(poll.getName());
        // The click listener is set again on each bind, so a recycled row reports the poll it
        // shows now, not the one it showed before.
        holder.itemView.setOnClickListener(view -> listener.onPollClicked(poll));
    }

    @Override
    public int getItemCount() {
        return polls.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.poll_name);
        }
    }
}
