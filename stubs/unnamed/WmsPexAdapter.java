// Stand-in for the closed WMS/PEX push client library (the adapter the app connects and sends through).
// It talks plain HTTP to the stand-in event server (stubs/standin/EventServer): POST /wms/connect opens a
// session, GET /wms/poll?sid= long-polls its pushes, and each PexRequest goes to the server's REST route with
// the reply handed back as {"d": body}. The server is the app's own server setting (APIUtility.showtimeServerUrl,
// read by name so this library does not depend on the app), or the "wmsserver" property when that is http(s).
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * connect() sends the handshake on its own daemon thread, and that thread then keeps long-polling
 * while sid still names its session, handing each push to a handler chosen by its kind.
 * disconnect() clears sid, which ends the poll loop, and bumps generation, so a handshake that
 * completes afterwards closes its new session and reports onDisconnect(true). send() and
 * disconnect() queue work on one sender thread, so their tasks run in call order. carry() reports
 * 2xx as onSuccess then onComplete(true), other statuses as onFailure then onComplete(false), and
 * an IOException as onTimeOut; http() adds the current sid and token headers.
 */
public class WmsPexAdapter {
    public static ConnectionHandler connectionHandler;
    public static MessageHandler messageHandler;
    static CollaborationHandler collaborationHandler;

    private static final ExecutorService sender = Executors.newSingleThreadExecutor(new java.util.concurrent.ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return daemon(runnable, "WmsSender");
        }
    });
    private static volatile String sid;
    private static volatile String wmsId;
    private static volatile PexCredentials credentials;
    /** Bumped by every connect and disconnect, so a handshake that a disconnect overtook is dropped. */
    private static volatile int generation;

    public static void registerHandler(HandlerType type, CollaborationHandler handler) {
        collaborationHandler = handler;
    }

    /** Forgets the resumable session id; every connect here opens a new session, so nothing is kept. */
    public static void clear() {
    }

    public static boolean isConnected() {
        return sid != null;
    }

    public static void connect(final PexCredentials pexCredentials, WmsService service, WmsConfig config)
            throws PexException {
        if (pexCredentials == null) {
            throw new PexException(-1, "no credentials");
        }
        if (pexCredentials instanceof OauthToken && ((OauthToken) pexCredentials).provider != null) {
            OauthToken fresh = ((OauthToken) pexCredentials).provider.getToken();
            if (fresh != null) pexCredentials.token = fresh.token;
        }
        credentials = pexCredentials;
        final int attempt = ++generation;
        final ConnectionHandler handler = connectionHandler;
        final JsonObject hello = new JsonObject();
        hello.addProperty("type", pexCredentials.type());
        hello.addProperty("token", pexCredentials.token);
        hello.addProperty("service", String.valueOf(service));
        if (handler != null) {
            hello.addProperty("dclbd", handler.getDCLBD());
            handler.onBeforeconnect();
        }
        daemon(new Runnable() {
            @Override
            public void run() {
                try {
                    Reply reply = http("POST", "/wms/connect", hello.toString(), null);
                    if (reply.status != 200) {
                        JsonObject error = JsonParser.parseString(reply.body).getAsJsonObject();
                        if (messageHandler != null && error.has("mtype")) {
                            messageHandler.onMessage(error.get("mtype").getAsInt(), reply.body);
                        }
                        if (handler != null) handler.onDisconnect(false);
                        return;
                    }
                    JsonObject session = JsonParser.parseString(reply.body).getAsJsonObject();
                    if (attempt != generation) {
                        http("POST", "/wms/disconnect?sid=" + session.get("sid").getAsString(), "", null);
                        if (handler != null) handler.onDisconnect(true);
                        return;
                    }
                    String opened = session.get("sid").getAsString();
                    wmsId = session.get("wmsid").getAsString();
                    sid = opened;
                    if (handler != null) {
                        handler.onConnect(wmsId, session.get("clid").getAsString(), "android", opened, "", new Hashtable());
                    }
                    poll(opened);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) handler.onDisconnect(false);
                }
            }
        }, "WmsConnect").start();
    }

    /** The client's threads never keep the process alive. */
    static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    /** Ends the session the app holds (or the handshake under way); the handler hears onDisconnect(true). */
    static void disconnect() {
        generation++;
        final String closing = sid;
        sid = null;
        if (closing == null) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    http("POST", "/wms/disconnect?sid=" + closing, "", null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connectionHandler != null) connectionHandler.onDisconnect(true);
            }
        });
    }

    private static void poll(String session) {
        while (session.equals(sid)) {
            JsonArray pushes;
            try {
                Reply reply = http("GET", "/wms/poll?sid=" + session, null, null);
                if (reply.status != 200) throw new IOException("poll " + reply.status);
                pushes = JsonParser.parseString(reply.body).getAsJsonArray();
            } catch (Exception e) {
                if (session.equals(sid)) {
                    sid = null;
                    if (connectionHandler != null) connectionHandler.onDisconnect(false);
                }
                return;
            }
            for (JsonElement element : pushes) {
                if (!session.equals(sid)) return;
                deliver(element.getAsJsonObject());
            }
        }
    }

    private static void deliver(JsonObject push) {
        String kind = push.get("kind").getAsString();
        try {
            if (kind.equals("collab") && collaborationHandler != null) {
                collaborationHandler.onMessage(str(push, "chid"), str(push, "sender"), str(push, "dname"),
                        str(push, "msgType"), push.get("msg"), null, null, str(push, "time"), false, null,
                        null, null, new Hashtable());
            } else if (kind.equals("custom") && messageHandler != null) {
                messageHandler.onCustomMessage(push.get("msg"));
            } else if (kind.equals("mtype") && messageHandler != null) {
                messageHandler.onMessage(push.get("mtype").getAsInt(), push.get("msg"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void send(final PexRequest request) throws PexException, WmsCommunicationException {
        if (!isConnected()) {
            throw new PexException(-1, "not connected");
        }
        StringBuilder path = new StringBuilder(request.url);
        char joiner = request.url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> parameter : request.parameters.entrySet()) {
            path.append(joiner).append(encode(parameter.getKey())).append('=').append(encode(parameter.getValue()));
            joiner = '&';
        }
        final String url = path.toString();
        sender.execute(new Runnable() {
            @Override
            public void run() {
                carry(request.method, url, request.body, request.headers, request.eventHandler);
            }
        });
    }

    static void carry(String method, String url, String body, Map<String, String> headers, PexEventHandler handler) {
        PexSendInfo info = new PexSendInfo(method, url);
        if (handler != null) handler.onBeforeSend(info);
        try {
            Reply reply = http(method, url, body, headers);
            if (handler == null) return;
            if (reply.status / 100 == 2) {
                Hashtable<String, String> wrapped = new Hashtable<>();
                wrapped.put("d", reply.body);
                PexResult result = new PexResult(wrapped);
                handler.onSuccess(result);
                handler.onComplete(result, true);
            } else {
                handler.onFailure(new PexError(reply.status, "HTTP " + reply.status, reply.body));
                handler.onComplete(null, false);
            }
        } catch (IOException e) {
            if (handler != null) handler.onTimeOut(info);
        }
    }

    public static void updateOauthToken(String oAuthToken, long expiresIn) {
        if (OauthToken.instance != null) {
            OauthToken.instance.token = oAuthToken;
            OauthToken.instance.expiresIn = expiresIn;
        }
    }

    static String sessionId() {
        return sid;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String server() {
        String server = System.getProperty("wmsserver");
        if (server != null && server.startsWith("http")) {
            return server;
        }
        try {
            return (String) Class.forName("com.zoho.showtime.viewer.util.api.APIUtility")
                    .getField("showtimeServerUrl").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no server setting", e);
        }
    }

    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    static Reply http(String method, String path, String body, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(60000);
        String session = sid;
        if (session != null) connection.setRequestProperty("X-Wms-Sid", session);
        if (credentials != null && credentials.token != null) {
            connection.setRequestProperty("X-Wms-Token", credentials.token);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (body != null && !method.equals("GET")) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            in.close();
        }
        connection.disconnect();
        return new Reply(status, bytes.toString("UTF-8"));
    }
}
