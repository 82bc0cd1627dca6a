/*
 * Runs one OkHttp GET when called; execute blocks the calling thread until the response arrives.
 * Only a 2xx response's body is handed back.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A GET of one document (PrivacyPolicyActivity's PDF); an answer other than 2xx throws. */
public final class DownloadRequest implements Callable<ResponseBody> {
    private final String url;
    private final OkHttpClient client;

    public DownloadRequest(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    @Override
    public ResponseBody call() throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        // A non-2xx answer, such as a 404, closes the response first so its connection is
        // released, then throws with the status code and URL.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        // The body is returned still open; the caller must close it, as Downloader.save does with
        // use.
        return response.body();
    }
}
