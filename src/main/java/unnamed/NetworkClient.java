package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import io.reactivex.Single;

/**
 * The portal's calls to the event server. Its base URL is the app's server setting (ViewMoteUtil.PREF_SERVER_URL);
 * calls carry the signed-in account's token.
 */
public final class NetworkClient {
    private static final NetworkClient API = new NetworkClient();

    // ProfileEditActivity
    public static NetworkClient getApi() {
        return API;
    }

    // ProfileEditActivity: body {"minimalProfileData": {...}}; answers {"profile": {...}}
    public Single<JsonObject> updateProfile(String portalId, String eventId, JsonObject body, String languageCode) {
        return Single.fromCallable(() -> send("PUT", "/portals/" + portalId + "/events/" + eventId + "/profile", body));
    }

    // ProfileEditActivity: body {"image": base64, "width", "height"}; answers {"profile": {...}}
    public Single<JsonObject> uploadProfileImage(String portalId, String eventId, JsonObject body) {
        return Single.fromCallable(() -> send("POST", "/portals/" + portalId + "/events/" + eventId + "/profile/image", body));
    }

    // ProfileEditActivity: where the photo of a profile is shown from
    public String profileImageUrl(String portalId, String eventId, String imageId) {
        return baseUrl() + "/portals/" + portalId + "/events/" + eventId + "/profile/image/" + imageId;
    }

    // GetInTouchActivity: posts a JSON body and returns the answer's body; an answer other than 200 throws
    public static String post(String path, String json) throws IOException {
        return API.send("POST", path, JsonParser.parseString(json).getAsJsonObject()).toString();
    }

    // ApiConfig: the app's server setting
    static String baseUrl() {
        return AppContextHolder.getContext().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE)
                .getString(ViewMoteUtil.PREF_SERVER_URL, "");
    }

    // AccountSettings
    public JsonObject send(String method, String path, JsonObject body) throws IOException {
        Context context = AppContextHolder.getContext();
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            IAMOAuth2SDK accounts = IAMOAuth2SDK.getInstance(context);
            if (accounts.isUserSignedIn()) {
                connection.setRequestProperty("Authorization", "Zoho-oauthtoken " + accounts.getToken().accessToken);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new ServerError(method + " " + path + ": " + connection.getResponseCode(), connection.getErrorStream());
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(scanner.hasNext() ? scanner.next() : "{}").getAsJsonObject();
            }
        } finally {
            connection.disconnect();
        }
    }

    // PollsActivity: submits a room poll; the account's token goes with every call (send); answers {"onAirRoomPoll": {...}}
    public Single<JsonObject> submitPoll(String token, String pollToken, String pollId, String roomKey) {
        JsonObject body = new JsonObject();
        body.addProperty("pollToken", pollToken);
        return Single.fromCallable(() -> send("POST", "/portal/rooms/" + roomKey + "/polls/" + pollId + "/answers", body));
    }

    // PollsActivity: submits a poll of the session
    public Single<JsonObject> submitSessionPoll(String token, String sessionToken, String pollId, String roomKey) {
        JsonObject body = new JsonObject();
        body.addProperty("sessionToken", sessionToken);
        return Single.fromCallable(() -> send("POST", "/portal/rooms/" + roomKey + "/polls/" + pollId + "/answers", body));
    }

    // PollClickListener: submits the poll form's answers {fieldId: value}
    public Single<JsonObject> submitPollForm(String pollToken, String pollId, String roomKey, JsonObject values) {
        JsonObject body = new JsonObject();
        body.addProperty("pollToken", pollToken);
        JsonObject formDatas = new JsonObject();
        formDatas.add("values", values);
        body.add("formDatas", formDatas);
        return Single.fromCallable(() -> send("POST", "/portal/rooms/" + roomKey + "/polls/" + pollId + "/answers", body));
    }

    // PollClickListener: a refusal of the server, with the body it answered
    public static final class ServerError extends IOException {
        public final String body;

        ServerError(String message, InputStream error) {
            super(message);
            String text = null;
            if (error != null) {
                try (Scanner scanner = new Scanner(error, "UTF-8").useDelimiter("\\A")) {
                    text = scanner.hasNext() ? scanner.next() : null;
                }
            }
            body = text;
        }
    }
}
