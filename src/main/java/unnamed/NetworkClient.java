package unnamed;

import android.content.Context;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The portal's calls to the event server, whose address is the app's server setting. */
public final class NetworkClient {

    // GetInTouchActivity: posts a JSON body and returns the answer's body; an answer other than 2xx throws
    public static String post(String path, String json) throws IOException {
        String base = AppContextHolder.getContext().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE)
                .getString(ViewMoteUtil.PREF_SERVER_URL, "");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            IAMOAuth2SDK accounts = IAMOAuth2SDK.getInstance(AppContextHolder.getContext());
            if (accounts.isUserSignedIn()) {
                connection.setRequestProperty("Authorization", "Zoho-oauthtoken " + accounts.getToken().accessToken);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + path);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
