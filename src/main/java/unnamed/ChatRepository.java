package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.model.onAir.ChannelMessage;
import com.zoho.backstage.model.onAir.Msg;
import com.zoho.backstage.room.entities.onair.DirectChatEntity;

import java.util.Collections;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The user's chats of an event, fetched from the event server. */
public final class ChatRepository {
    // AccountSettings
    public static final ChatRepositoryCompanion companion = new ChatRepositoryCompanion();
    // AccountSettings: the chats of the last fetch
    public static volatile JsonArray chats = new JsonArray();

    public static final class ChatRepositoryCompanion {
        // AccountSettings (flags 24: the two last options left unset)
        public static Completable fetch(ChatRepositoryCompanion companion, Context context, String eventId, String portalId,
                                        boolean refresh, boolean unused1, boolean unused2, int defaults) {
            return Completable.fromAction(() -> chats = NetworkClient.getApi()
                    .send("GET", "/portals/" + portalId + "/events/" + eventId + "/chats", null).getAsJsonArray("chats"));
        }
    }

    // EditProfileFragment: the user's profile of the event, read back from the server and stored
    public static Completable syncProfile(Context context, String eventId, String portalId) {
        return Completable.fromAction(() -> BackstageDatabase.getInstance().userProfileDao().insert(ProfileResultMapper.INSTANCE.apply(
                NetworkClient.getApi().send("GET", "/portals/" + portalId + "/events/" + eventId + "/profile", null))));
    }

    // ParticipantChatSheet: the user's direct chat with a profile, fetched (the server makes it on first use) and stored; then the listener refreshes
    public static void fetchChat(String portalId, String eventId, String profileId, ChatListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("profileId", profileId);
        Single.fromCallable(() -> NetworkClient.getApi().send("POST", "/portals/" + portalId + "/events/" + eventId + "/directchats", body))
                .subscribeOn(Schedulers.io())
                .subscribe(answer -> {
                    BackstageDatabase.getDb().directChatDao().insert(new DirectChatEntity(profileId, answer.getAsJsonObject("directChat").get("wmsChatId").getAsString()));
                    listener.refreshChat();
                }, error -> listener.showError(error.getMessage()));
    }

    // ParticipantChatSheet: a message sent to its chat; the listener gets the message as the server stored it
    public static void sendMessage(String portalId, String userId, ChannelMessage message, ChatEventListener listener) {
        Single.fromCallable(() -> NetworkClient.getApi().send("POST", "/portals/" + portalId + "/channels/" + message.getChatId() + "/messages?userId=" + userId,
                        new Gson().toJsonTree(message).getAsJsonObject()))
                .subscribeOn(Schedulers.io())
                .subscribe(answer -> listener.showMessages(Collections.singletonList(new Gson().fromJson(answer.get("message"), Msg.class))),
                        error -> listener.showError(error.getMessage()));
    }
}
