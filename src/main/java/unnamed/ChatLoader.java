package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.zoho.showtime.viewer.model.chat.ChatMessagesResponse;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ChatUtils;

/**
 * Fetches a talk's chat groups and the messages of one chat type ("0" the audience chat, others
 * a group chat) into ChatUtils in the background, then runs the callback on the main thread.
 * Without refresh, chats already received are not fetched again.
 */
public final class ChatLoader {

    private ChatLoader() {
    }

    public static void fetchChats(final String talkId, final String chatType, final Runnable callback, final boolean refresh) {
        if (!refresh && ChatUtils.INSTANCE.getChatGroupResponse().responseRcvd
                && ChatUtils.INSTANCE.getChatMessagesByType(chatType).responseRcvd) {
            callback.run();
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ChatUtils.INSTANCE.setChatGroupResponse(APIUtility.INSTANCE.getChatGroup(talkId));
                ChatMessagesResponse messages = "0".equals(chatType)
                        ? APIUtility.INSTANCE.getAudienceChat(talkId)
                        : APIUtility.INSTANCE.getAudienceChatMessages(talkId, ChatUtils.INSTANCE.getGroupIdFromType(chatType));
                ChatUtils.INSTANCE.setChatMessagesResponse(messages, chatType);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Posted, so screen work already queued (e.g. building its menu) runs first.
                new Handler(Looper.getMainLooper()).post(callback);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
