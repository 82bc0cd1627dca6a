/*
 * Filters the given chat members once, in the constructor, into its own list. Each row shows one
 * kept member's display name in a group_member_item layout. The list is not changed after
 * construction, so a new member list needs a new adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.model.chat.ChatMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the members of one chat group (by display name) in the chat-info dialog.
 */
public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.MemberHolder> {

    static class MemberHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        MemberHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.group_member_name_text);
        }
    }

    /**
     * The adapter's own list, so later changes to the caller's list do not reach it.
     */
    private final List<ChatMember> members = new ArrayList<>();

    public GroupMembersAdapter(List<ChatMember> chatMembers, String chatGroupId) {
        for (ChatMember member : chatMembers) {
            // A null chatGroupId keeps every member; otherwise only members whose chatGroupId
            // equals it are kept, which drops members with a null group id. For example, group g1
            // over members in g1, g2 and g1 keeps two.
            if (chatGroupId == null || chatGroupId.equals(member.chatGroupId)) {
                members.add(member);
            }
        }
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        holder.nameText.setText(members.get(position).getDisplayName());
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
