/*
 * Handles a chat push for ChatFragment. It drops a push that has no chat, or whose chat belongs to
 * a group other than the one the fragment's draftKey chat type maps to. It marks the rest unseen
 * and adds them to the fragment's adapter on the UI thread.
 */
package unnamed;

import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.fragment.ChatFragment;
import com.zoho.showtime.viewer.model.chat.Chat;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.util.common.ChatUtils;

/**
 * A chat push for the screen hosting the chat: a message of this chat's group is stored and
 * shown, unseen.
 */
public class CommandHandler implements CommandRunnable {

    private final ChatFragment fragment;

    public CommandHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run(PEXMessageChangeResponse response) {
        final Chat chat = response.data != null ? response.data.chat : null;
        if (chat == null || !ChatUtils.INSTANCE.getGroupIdFromType(fragment.draftKey).equals(chat.chatGroupId)) {
            return;
        }
        chat.viewerSeen = false;
        // With no activity the fragment is detached, so the chat is dropped rather than posted.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment.adapter != null) {
                        fragment.adapter.addChat(chat);
                    }
                }
            });
        }
    }
}
