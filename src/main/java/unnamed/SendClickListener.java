package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.fragment.ChatFragment;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.common.ChatUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmToast;

/**
 * The chat's send button: sends the typed message to the chat group over PEX and shows the
 * sending state; the reply (CHAT_MSG) reaches ChatFragment.onChatSent through the host screen.
 */
public class SendClickListener implements View.OnClickListener {

    private final ChatFragment fragment;

    public SendClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String message = fragment.msgEdit.getText().toString().trim();
        if (message.length() == 0) {
            return;
        }
        if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            VmToast.makeActionBarText(fragment.getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.setSendingVisible(true);
        PEXUtility.getInstance().sendViewerChatMessage(ViewMoteUtil.INSTANCE.getPexWmsId(), message,
                ViewMoteUtil.INSTANCE.getVmUserName(), ChatUtils.INSTANCE.getGroupIdFromType(fragment.draftKey));
    }
}
