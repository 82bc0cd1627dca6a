package unnamed;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zoho.backstage.room.BackstageDatabase;

import io.reactivex.Completable;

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
}
