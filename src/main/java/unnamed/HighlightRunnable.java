package unnamed;

import com.zoho.showtime.viewer.fragment.ChatFragment;
import com.zoho.showtime.viewer.model.chat.Chat;

/**
 * Ends the unseen highlight of a chat row: the row is drawn transparent and the tag that kept
 * this runnable is cleared.
 */
public class HighlightRunnable implements Runnable {

    private final ChatFragment.ChatListAdapter adapter;
    private final Chat chat;
    private final ChatFragment.ChatListAdapter.ViewHolder holder;

    public HighlightRunnable(ChatFragment.ChatListAdapter adapter, Chat chat, ChatFragment.ChatListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.chat = chat;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.highlightView.setBackgroundColor(adapter.context.getResources().getColor(android.R.color.transparent));
        holder.highlightView.setTag(null);
    }
}
