/*
 * On a long press, copies the pressed chat row's message text to the system clipboard as plain
 * text and shows a short "copied" toast over the fragment's activity.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.fragment.ChatFragment;
import com.zoho.showtime.viewer.model.chat.Chat;
import com.zoho.showtime.viewer.util.common.VmToast;

/**
 * A long press on a chat row copies its message. List positions run one ahead of the adapter's
 * because of the header row.
 */
public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final ChatFragment fragment;

    public ItemLongClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row, so list position 3 maps to chatList index 2, and the
        // header itself maps to -1.
        int index = position - 1;
        // For the header or any position past the list, false is returned, so the press is left
        // unhandled and nothing is copied.
        if (index < 0 || index >= fragment.chatList.size()) {
            return false;
        }
        Chat chat = fragment.chatList.get(index);
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", chat.message));
        VmToast.makeActionBarText(fragment.getActivity(), R.string.copied, Toast.LENGTH_SHORT).show();
        // true tells the list the long press was consumed.
        return true;
    }
}
