// Stand-in for the event server the viewer talks to (REST routes of APIUtility/NetworkAPIUtility, the WMS/PEX
// push channel used by the stand-in client in stubs/unnamed, and the presenter's side as /control routes).
// HTTP on 127.0.0.1, port chosen at start. State is in memory: events, sessions, talks, presentations, slides
// and presenters are seeded from a data file (stubs/server-data.json); everything else is made by requests.
// Run: java standin.EventServer stubs/server-data.json   (prints the port). Tests: EventServer.start(path).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EventServer {
    /** Seeded and created records by kind: sessions, talks, audiences, questions, likes, votes ... */
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final JsonObject config;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    /** One push-channel session: who it is, which talk channels (collaborations) it joined, and its queue. */
    private static final class Client {
        final String sid, wmsId, user;
        final List<String> channels = new ArrayList<>();
        final LinkedBlockingQueue<JsonObject> pushes = new LinkedBlockingQueue<>();

        Client(String sid, String wmsId, String user) {
            this.sid = sid;
            this.wmsId = wmsId;
            this.user = user;
        }
    }

    private static final class Request {
        String method, path, user;
        Matcher m;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        /** Headers the answer carries besides its body. */
        Map<String, String> headers = new HashMap<>();

        String q(String key) {
            return query.get(key);
        }

        String s(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? q(key) : value.getAsString();
        }
    }

    private interface Handler {
        Object handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    /** An answer other than 200 (its body is an ErrorResponse JSON). */
    private static final class Status extends RuntimeException {
        final int code;

        Status(int code, String errorCode, String message) {
            this(code, "{\"error\":{\"code\":\"" + errorCode + "\",\"message\":\"" + message + "\"}}");
        }

        Status(int code, String body) {
            super(body);
            this.code = code;
        }
    }

    private EventServer(JsonObject data, int port) throws IOException {
        config = data.has("config") ? data.getAsJsonObject("config") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                for (JsonElement row : entry.getValue().getAsJsonArray()) table(entry.getKey()).add(row.getAsJsonObject());
            }
        }
        routes();
        // Binds only to the loopback address, and port 0 lets the system pick a free port, which
        // port() and url() read back after start.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.start();
    }

    public static EventServer start(String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        return new EventServer(JsonParser.parseString(text).getAsJsonObject(), 0);
    }

    public static void main(String[] args) throws IOException {
        EventServer server = start(args.length > 0 ? args[0] : "stubs/server-data.json");
        System.out.println(server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's server setting is pointed at. */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- store

    private synchronized List<JsonObject> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private synchronized JsonObject find(String kind, String key, String value) {
        for (JsonObject row : table(kind)) {
            if (value != null && value.equals(str(row, key))) return row;
        }
        return null;
    }

    private synchronized JsonArray all(String kind, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : table(kind)) {
            if (key == null || (value != null && value.equals(str(row, key)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private synchronized JsonObject add(String kind, JsonObject row, String idKey) {
        String id = String.valueOf(ids.incrementAndGet());
        row.addProperty("id", id);
        if (idKey != null) row.addProperty(idKey, id);
        row.addProperty("time", System.currentTimeMillis());
        table(kind).add(row);
        return row;
    }

    /** A field as text; null when it is missing or null. */
    private static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private JsonObject need(String kind, String key, String value) {
        JsonObject row = find(kind, key, value);
        if (row == null) throw new Status(404, kind.equals("sessions") ? "ST_79" : "ST_01", kind + " " + value + " not found");
        return row;
    }

    /**
     * Looks an id up as talkId, then talkKey, sessionId and resourceId, and last as an audience's
     * audienceInfoId, so one path segment can name a talk in any of these ways; the first match
     * wins.
     */
    private JsonObject talk(String id) {
        JsonObject talk = find("talks", "talkId", id);
        if (talk == null) talk = find("talks", "talkKey", id);
        if (talk == null) talk = find("talks", "sessionId", id);
        if (talk == null) talk = find("talks", "resourceId", id); // its slides' resource (a running talk's talkResourceId)
        if (talk == null) {
            JsonObject audience = find("audiences", "audienceInfoId", id);
            if (audience != null) talk = find("talks", "talkId", audience.get("talkId").getAsString());
        }
        if (talk == null) throw new Status(404, "ST_105", "talk " + id + " not found");
        return talk;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value
                    : value == null ? JsonNull.INSTANCE : new Gson().toJsonTree(value));
        }
        return object;
    }

    private static JsonArray list(JsonElement... items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) if (item != null) array.add(item);
        return array;
    }

    /** The audience record of this user in this talk, made on first sight (the guest joins). */
    private synchronized JsonObject audience(JsonObject talk, String user) {
        String talkId = talk.get("talkId").getAsString();
        for (JsonObject row : table("audiences")) {
            if (talkId.equals(str(row, "talkId")) && user != null && user.equals(str(row, "userId"))) return row;
        }
        // An audience row is made the first time a user is seen in a talk, with the fixed guest
        // name "Guest" and status 1; a null user never matches an existing row, so each call with
        // no user adds another.
        JsonObject audience = add("audiences", obj("talkId", talkId, "userId", user, "anonymousId", user,
                "name", "", "guestName", "Guest", "status", 1,
                "collaborationId", talk.has("collaborationId") ? talk.get("collaborationId") : null), null);
        String id = audience.get("id").getAsString();
        audience.addProperty("audienceInfoId", Long.parseLong(id));
        audience.addProperty("audienceTalkMappingId", id);
        audience.addProperty("encryptedAudienceTalkMappingId", id);
        audience.addProperty("sessionMemberId", "sm" + id);
        add("sessionMembers", obj("sessionMemberId", "sm" + id, "talkId", talkId, "role", "audience",
                "audienceInfoId", id, "sessionId", talk.get("sessionId"), "status", 1), null)
                .addProperty("id", "sm" + id);
        push(talkId, obj("model", "audience", "action", "audienceJoin", "audience", audience,
                "data", obj("model", "audience", "talkId", talkId, "audience", audience)));
        return audience;
    }

    private JsonObject runningTalk(JsonObject talk) {
        JsonObject running = find("runningTalks", "talkId", talk.get("talkId").getAsString());
        if (running != null) {
            running.addProperty("currentSystemTime", System.currentTimeMillis());
            running.addProperty("totalaudience", all("audiences", "talkId", talk.get("talkId").getAsString()).size());
        }
        return running;
    }

    /** Whether the user's ticket for the talk waits for payment (only a test's /control/payment marks it paid). */
    private boolean unpaid(String talkId, String user) {
        // A user with no payment row for the talk counts as paid, so only a registration for a
        // session whose ticket has status "1" can block presenterInfo.
        for (JsonElement row : all("payments", "talkId", talkId)) {
            if (user != null && user.equals(str((JsonObject) row, "userId")) && !"1".equals(str((JsonObject) row, "paymentStatus"))) return true;
        }
        return false;
    }

    private JsonObject presenterInfo(JsonObject talk, String user) {
        String talkId = talk.get("talkId").getAsString();
        if (unpaid(talkId, user)) throw new Status(403, "ST_570", "the ticket is not paid"); // INVALID_ATTENDEE_PAYMENT
        // the audience that asks for its talk joins the talk's channel, so it hears the presenter start
        String channel = talk.has("collaborationId") ? talk.get("collaborationId").getAsString() : talkId;
        // Only push sessions of the same user join the channel here; a session of another user, or
        // any session when user is null, is left as it was.
        for (Client client : clients.values()) {
            synchronized (client.channels) {
                if (user != null && user.equals(client.user) && !client.channels.contains(channel)) client.channels.add(channel);
            }
        }
        JsonObject session = find("sessions", "sessionId", talk.get("sessionId").getAsString());
        JsonObject audience = audience(talk, user);
        return obj("audience", list(audience), "presenters", all("presenters", "talkId", talkId), "presentersetting", all("presenterSettings", "talkId", talkId),
                "session", session, "runningTalk", runningTalk(talk), "talk", list(talk),
                "sessionMembers", list(find("sessionMembers", "id", str(audience, "sessionMemberId"))), // the asker's own (the app takes the first)
                "plugin", all("plugins", "talkId", talkId), "talkSettings", all("talkSettings", "talkId", talkId),
                "presentersetting", all("presentersetting", "talkId", talkId));
    }

    // ---------------------------------------------------------------- pushes

    /** A collaboration push to every session that joined the talk's channel (action "create" unless given). */
    private void push(String talkId, JsonObject message) {
        // Pushes are only queued, on the channel named by the talk's collaborationId when it has
        // one and otherwise by the talkId; a session that never joined that channel gets nothing.
        if (!message.has("action")) message.addProperty("action", "create");
        JsonObject talk = find("talks", "talkId", talkId);
        String channel = talk != null && talk.has("collaborationId") ? talk.get("collaborationId").getAsString() : talkId;
        for (Client client : clients.values()) {
            synchronized (client.channels) {
                if (client.channels.contains(channel)) {
                    client.pushes.add(obj("kind", "collab", "chid", channel, "sender", "server", "dname", "server",
                            "msgType", "1", "time", String.valueOf(System.currentTimeMillis()), "msg", message));
                }
            }
        }
    }

    /** A custom (private) push to one user's sessions, or to all sessions when user is null. */
    private void custom(String user, JsonObject data) {
        // read both as Data (model, action, fields on top) and as PEXMessageChangeResponse (fields under "data")
        if (!data.has("data")) data.add("data", data.deepCopy());
        for (Client client : clients.values()) {
            if (user == null || user.equals(client.user)) client.pushes.add(obj("kind", "custom", "msg", data));
        }
    }

    // ---------------------------------------------------------------- routes

    private void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, handler));
    }

    private void routes() {
        // push channel (stand-in WMS protocol)
        route("POST", "/wms/connect", r -> {
            String type = r.s("type"), token = r.s("token"), user = token;
            if (!"anon".equals(type)) {
                user = null;
                for (JsonObject account : table("accounts")) {
                    if (account.get("token").getAsString().equals(token)) user = account.get("zuid").getAsString();
                }
                // -17: the push channel's "invalid token" status, which PEXUtility's message handler reads
                if (user == null) throw new Status(401, "{\"mtype\":-17,\"error\":{\"code\":\"ST_102\"}}");
            }
            // Session and push ids come from the same counter as the records, so each connect uses
            // two numbers, for example s1001 and w1002.
            Client client = new Client("s" + ids.incrementAndGet(), "w" + ids.incrementAndGet(), user);
            clients.put(client.sid, client);
            return obj("sid", client.sid, "wmsid", client.wmsId, "clid", "c" + client.sid);
        });
        route("GET", "/wms/poll", r -> {
            Client client = clients.get(r.q("sid"));
            if (client == null) throw new Status(410, "ST_01", "no such push session");
            JsonArray out = new JsonArray();
            try {
                // Waits at most 20 seconds for the first push, then takes whatever else is queued
                // without waiting; with nothing queued the answer is an empty array.
                JsonObject first = client.pushes.poll(20, TimeUnit.SECONDS);
                if (first != null) out.add(first);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            for (JsonObject next; (next = client.pushes.poll()) != null; ) out.add(next);
            return out;
        });
        route("POST", "/wms/(join|quit)", r -> {
            Client client = clients.get(r.q("sid"));
            if (client == null) throw new Status(410, "ST_01", "no such push session");
            synchronized (client.channels) {
                client.channels.remove(r.q("chid"));
                if (r.m.group(1).equals("join")) client.channels.add(r.q("chid"));
            }
            return obj("chid", r.q("chid"), "status", r.m.group(1));
        });
        route("POST", "/wms/disconnect", r -> {
            clients.remove(r.q("sid"));
            return obj("status", "closed");
        });

        // app update check (the app sends its version name as "package")
        route("POST", "/jproxy/appversion", r -> {
            // With no latestVersion in the config, the app's own version is sent back as the
            // latest, so no update is offered.
            String mine = r.q("package"), latest = config.has("latestVersion") ? config.get("latestVersion").getAsString() : mine;
            boolean newer = mine != null && latest != null && newer(latest, mine);
            return obj("result", "success", "data", obj("version", mine, "latestversion", latest,
                    "updateavailable", newer, "forceupdateavailable", mine != null && config.has("forceUpdateVersion")
                            && newer(config.get("forceUpdateVersion").getAsString(), mine), "foreupdateversion", config.get("forceUpdateVersion"),
                    "latestfeatures", config.has("latestFeatures") ? config.get("latestFeatures") : new JsonArray()));
        });

        // identity and joining
        route("GET", "/contacts/photo/([^/?]+)", r -> {
            need("accounts", "zuid", r.m.group(1));
            // Every known account gets the same 64-pixel green square; the account lookup only
            // decides between that image and a 404.
            return solidPng(64, 0x2E7D32);
        });
        // the portal's logo (the session details' action bar), at the address the session details give
        route("GET", "/portal/logo", r -> solidPng(48, 0x1565C0));
        // Each call hands out a fresh anonymous id and stores nothing about it.
        route("GET", "/anonymoususer", r -> obj("AnnonUser", "anon" + ids.incrementAndGet()));
        route("GET", "/join/([^/?]+)", r -> {
            JsonObject talk = find("talks", "talkKey", r.m.group(1));
            if (talk == null) throw new Status(404, "ST_156", "no talk with key " + r.m.group(1));
            return obj("shortenurl", obj("resultStatus", "success", "originalURL", "/show/" + talk.get("talkId").getAsString(),
                    "domain", http.getAddress().getAddress().getHostAddress(), "domainPrefix", "", "domainSuffix", "", "zaid", config.get("zaid"),
                    "sessionId", talk.get("sessionId")));
        });
        route("GET", "/sessions/([^/?]+)", r -> {
            JsonObject session = need("sessions", "sessionId", r.m.group(1));
            JsonObject talk = find("talks", "sessionId", r.m.group(1));
            String talkId = talk == null ? null : talk.get("talkId").getAsString();
            JsonObject member = null;
            for (JsonElement row : all("registrations", "sessionId", r.m.group(1))) {
                if (r.user != null && r.user.equals(str((JsonObject) row, "userId"))) member = (JsonObject) row;
            }
            // A member whose ticket is unpaid is sent back as a copy with status 0; the stored
            // registration keeps status 1.
            if (member != null && unpaid(talkId, r.user)) { // a paid talk's member is registered once paid
                member = member.deepCopy();
                member.addProperty("status", 0);
            }
            JsonObject portal = config.getAsJsonObject("portal").deepCopy(); // a logo path is served here
            if (str(portal, "orgLogoUrl").startsWith("/")) portal.addProperty("orgLogoUrl", url() + str(portal, "orgLogoUrl"));
            JsonObject answer = obj("portal", portal, "session", session, "talk", talk, "zaid", config.get("zaid"),
                    "sessionMembers", member == null ? new JsonArray() : list(member), "validData", true,
                    "presenters", all("presenters", "talkId", talkId), "presenter", find("presenters", "talkId", talkId), "domainRequired", 0,
                    "registrationSettings", config.get("registrationSettings"), "forms", all("forms", "sessionId", r.m.group(1)));
            // the names SessionDetailsResponse reads: talk, presenter settings, settings, registration form, tickets
            answer.add("talks", talk);
            answer.add("presentersetting", all("presentersetting", "talkId", talkId));
            answer.add("sessionSettings", find("sessionSettings", "sessionId", r.m.group(1)));
            answer.add("registrationSetting", find("registrationSetting", "sessionId", r.m.group(1)));
            for (String kind : new String[]{"fields", "textBox", "textArea", "multipleChoice", "fieldOption", "starRating", "tickets", "ticketSettings"}) {
                answer.add(kind, all(kind, "sessionId", r.m.group(1)));
            }
            return answer;
        });
        route("GET", "/audiencepresenterinfo/([^/?]+)", r -> presenterInfo(talk(r.m.group(1)), r.user));
        route("GET", "/(?:talks|audienceinfos)/([^/]+)/audiences", r ->
                obj("audience", all("audiences", "talkId", talk(r.m.group(1)).get("talkId").getAsString())));
        route("PUT", "/audiences/([^/]+)", r -> {
            JsonObject audience = need("audiences", "audienceTalkMappingId", r.m.group(1));
            JsonObject changes = r.body.has("audience") ? r.body.getAsJsonObject("audience") : r.body;
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) audience.add(e.getKey(), e.getValue());
            return obj("audience", audience);
        });
        route("GET", "/presentations", r -> obj("presentations", all("presentations", null, null), "presentationInfos", new JsonArray()));
        route("GET", "/talks/([^/]+)/completedslides", r -> obj("presentedslides", all("completedSlides", "talkId", talk(r.m.group(1)).get("talkId").getAsString())));
        route("GET", "/talks/([^/]+)/broadcastsettings", r -> {
            String talkId = talk(r.m.group(1)).get("talkId").getAsString();
            return obj("plugin", all("plugins", "talkId", talkId), "talkSettings", all("talkSettings", "talkId", talkId));
        });
        route("GET", "/talks/([^/]+)/presentationdata(/init)?", r -> {
            String talkId = talk(r.m.group(1)).get("talkId").getAsString();
            JsonArray slides = all("slides", "talkId", talkId);
            if (r.m.group(2) != null) return obj("presentationData", obj("showInfo", slides, "minimalist", "false"));
            JsonObject byId = new JsonObject();
            for (JsonElement slide : slides) byId.add(((JsonObject) slide).get("slideId").getAsString(), slide);
            return obj("presentationData", obj("showInfo", byId));
        });
        route("GET", "/talks/([^/]+)/recordings", r -> obj("recording", all("recordings", "talkId", talk(r.m.group(1)).get("talkId").getAsString())));
        route("GET", "/talks/([^/]+)/thanks", r -> obj("thankyoumessage", talk(r.m.group(1)).get("thankYouMessage")));
        route("GET", "/talks/([^/]+)/slides/([^/]+)/thumbnail", r -> {
            JsonArray slides = all("slides", "talkId", talk(r.m.group(1)).get("talkId").getAsString());
            int index = 0;
            while (index < slides.size() && !((JsonObject) slides.get(index)).get("slideId").getAsString().equals(r.m.group(2))) index++;
            if (index == slides.size()) throw new Status(404, "ST_01", "slide " + r.m.group(2) + " not found");
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
            // The thumbnail only tells slides apart by their index: 0x204060 plus 0x202000 per
            // step, so the second slide (index 1) is 0x406060 and the third is 0x606080.
            for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) image.setRGB(x, y, 0x204060 + 0x202000 * index);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        route("GET", "/show/([^/?]+)", r -> {
            String talkId = talk(r.m.group(1)).get("talkId").getAsString();
            // the slideshow: its slides as sections and the states its script sets once loaded
            StringBuilder html = new StringBuilder("<html><body>");
            for (JsonElement slide : all("slides", "talkId", talkId)) {
                html.append("<section id=\"").append(((JsonObject) slide).get("slideId").getAsString()).append("\">")
                        .append(((JsonObject) slide).get("html").getAsString()).append("</section>");
            }
            // The page sets its location hash twice, to slideshowready and then to
            // slideshowloaded, as soon as it loads; no slide content is checked first.
            return html.append("<script>location.hash = 'slideshowready'; location.hash = 'slideshowloaded';</script></body></html>").toString();
        });

        // likes, questions, votes
        route("POST", "/(?:likes|audienceinfos/([^/]*)/likes)", r -> {
            JsonObject like = add("likes", obj("talkId", r.s("talkId"), "slideId", r.s("slideId"), "response", "1",
                    "audienceInfoId", r.m.group(1) != null && !r.m.group(1).isEmpty() ? r.m.group(1) : audience(talk(r.s("talkId")), r.user).get("audienceInfoId").getAsString()), null);
            push(like.get("talkId").getAsString(), obj("data", obj("model", "like", "talkId", r.s("talkId"), "like", like)));
            return obj("like", like);
        });
        route("PUT", "/(?:talks|audienceinfos)/([^/]+)/likes", r -> {
            JsonObject talk = talk(r.m.group(1)), like = null;
            String mine = audience(talk, r.user).get("audienceInfoId").getAsString();
            JsonObject changes = r.body.has("like") ? r.body.getAsJsonObject("like") : r.body;
            for (JsonElement row : all("likes", "audienceInfoId", mine)) {
                JsonObject candidate = (JsonObject) row;
                if (!changes.has("slideId") || candidate.get("slideId").getAsString().equals(changes.get("slideId").getAsString())) like = candidate;
            }
            if (like == null) throw new Status(404, "ST_01", "no like");
            like.addProperty("response", changes.has("status") ? changes.get("status").getAsString()
                    : "1".equals(like.get("response").getAsString()) ? "0" : "1");
            push(like.get("talkId").getAsString(), obj("action", "update", "data", obj("model", "like", "talkId", like.get("talkId"), "like", like)));
            return obj("like", like);
        });
        route("GET", "/talks/([^/]+)/likes", r -> obj("like", all("likes", "talkId", talk(r.m.group(1)).get("talkId").getAsString())));
        route("POST", "/questions", r -> {
            String talkId = talk(r.s("talkId")).get("talkId").getAsString();
            JsonObject audience = audience(talk(talkId), r.user);
            JsonObject question = add("questions", obj("talkId", talkId, "question", r.s("question"),
                    "audienceInfoId", audience.get("audienceInfoId").getAsString(), "audienceName", audience.get("guestName")), null);
            question.add("audienceQaSessionId", question.get("id"));
            push(talkId, obj("data", obj("model", "question", "talkId", talkId, "question", question)));
            return obj("question", question);
        });
        route("GET", "/talks/([^/]+)/questions", r -> {
            String talkId = talk(r.m.group(1)).get("talkId").getAsString();
            return obj("questions", all("questions", "talkId", talkId), "answers", all("answers", "talkId", talkId));
        });
        route("GET", "/questions/([^/]+)/votes", r -> obj("vote", all("votes", "resourceId", r.m.group(1))));
        route("POST", "/votes", r -> {
            String talkId = talk(r.s("talkId")).get("talkId").getAsString();
            String by = audience(talk(talkId), r.user).get("audienceInfoId").getAsString();
            for (JsonElement row : all("votes", "resourceId", r.s("questionId"))) {
                if (by.equals(str((JsonObject) row, "audienceInfoId"))) {
                    ((JsonObject) row).addProperty("value", Integer.parseInt(r.s("value")));
                    ((JsonObject) row).addProperty("time", System.currentTimeMillis());
                    return vote((JsonObject) row);
                }
            }
            return vote(add("votes", obj("talkId", talkId, "resourceId", r.s("questionId"),
                    "audienceInfoId", by, "value", Integer.parseInt(r.s("value"))), null));
        });
        route("PUT", "/votes/([^/]+)", r -> {
            JsonObject vote = need("votes", "id", r.m.group(1));
            vote.addProperty("value", Integer.parseInt(r.s("value")));
            vote.addProperty("time", System.currentTimeMillis());
            return vote(vote);
        });

        // polls
        route("GET", "/talks/([^/]+)/polls", r -> {
            String talkId = talk(r.m.group(1)).get("talkId").getAsString();
            JsonArray options = new JsonArray();
            for (JsonElement poll : all("polls", "talkId", talkId)) options.addAll(all("pollOptions", "pollId", ((JsonObject) poll).get("pollId").getAsString()));
            return obj("polls", all("polls", "talkId", talkId), "pollOptions", options, "pollSettings", new JsonArray());
        });
        route("GET", "/talks/([^/]+)/conductedpolls", r -> obj("pollRuntimeDetails", all("pollRuntimeDetails", "talkId", talk(r.m.group(1)).get("talkId").getAsString())));
        route("GET", "/polls/([^/]+)", r -> obj("poll", need("polls", "pollId", r.m.group(1)),
                "pollOptions", all("pollOptions", "pollId", r.m.group(1)), "pollSettings", new JsonArray()));
        route("GET", "/polls/([^/]+)/results", r -> obj("pollResults", all("pollResults", "pollId", r.m.group(1))));
        route("GET", "/polls/([^/]+)/myresults", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement row : all("pollResults", "pollId", r.m.group(1))) {
                if (r.user != null && r.user.equals(str((JsonObject) row, "userId"))) mine.add(row);
            }
            return obj("pollResults", mine);
        });
        route("POST", "/pollanswers", r -> {
            JsonObject poll = need("polls", "pollId", r.s("pollId"));
            JsonObject result = add("pollResults", obj("pollId", r.s("pollId"), "talkId", poll.get("talkId"),
                    "audienceInfoId", r.s("audienceInfoId"), "userId", r.user, "response", r.s("answer")), "pollResultId");
            push(poll.get("talkId").getAsString(), obj("data", obj("model", "pollResult", "talkId", poll.get("talkId"), "pollResult", result)));
            return obj("pollResult", result, "pollResults", result); // the app reads the answer under "pollResults"
        });
        route("PUT", "/pollanswers/([^/]+)", r -> {
            JsonObject result = need("pollResults", "pollResultId", r.m.group(1));
            result.addProperty("response", r.s("answer"));
            push(result.get("talkId").getAsString(), obj("action", "update", "data", obj("model", "pollResult", "talkId", result.get("talkId"), "pollResult", result)));
            return obj("pollResult", result, "pollResults", result); // the app reads the answer under "pollResults"
        });

        // feedback, engagement, registrations, evaluation forms
        route("POST", "/(?:ratings|audienceinfos/([^/]*)/ratings)", r -> {
            JsonObject talk = talk(r.s("talkId"));
            String by = r.m.group(1) != null && !r.m.group(1).isEmpty() ? r.m.group(1) : audience(talk, r.user).get("audienceInfoId").getAsString();
            return obj("rating", add("ratings", obj("talkId", talk.get("talkId"), "like", r.s("like"), "feedback", r.s("feedback"),
                    "audienceInfoId", by), null));
        });
        route("POST", "/engagements", r -> obj("engagement", add("engagements", r.body, null)));
        route("POST", "/audience/(minimized|quit|resumed)", r -> {
            if (r.m.group(1).equals("quit") && r.s("talkId") != null) {
                JsonObject audience = audience(talk(r.s("talkId")), r.user);
                audience.addProperty("status", 0);
                push(audience.get("talkId").getAsString(), obj("action", "quitUser", "audience", audience));
            }
            return obj("status", r.m.group(1));
        });
        route("POST", "/(?:registrations|talkregistrations)", r -> {
            JsonObject registration = r.body.has("registration") ? r.body.getAsJsonObject("registration") : r.body;
            registration.addProperty("userId", r.user);
            registration.addProperty("role", "audience");
            registration.addProperty("status", 1);
            if (registration.has("fieldAnswer") && registration.getAsJsonObject("fieldAnswer").has("sessionId")) {
                registration.add("sessionId", registration.getAsJsonObject("fieldAnswer").get("sessionId"));
            }
            JsonObject row = add("registrations", registration, "sessionMemberId");
            if (!row.has("sessionId") && row.has("talkId")) row.add("sessionId", talk(row.get("talkId").getAsString()).get("sessionId"));
            row.add("encryptedSessionMemberId", row.get("sessionMemberId"));
            JsonObject ticket = row.has("sessionId") ? find("tickets", "sessionId", row.get("sessionId").getAsString()) : null;
            JsonObject payment = null;
            if (ticket != null && "1".equals(str(ticket, "status"))) {
                JsonObject talk = talk(row.get("sessionId").getAsString());
                payment = add("payments", obj("talkId", talk.get("talkId"), "sessionId", row.get("sessionId"), "userId", r.user,
                        "sessionMemberId", row.get("sessionMemberId"), "paymentStatus", 0, "amount", ticket.get("ticketPrice"),
                        "currency", ticket.get("currencyType"),
                        "hostedPageUrl", url() + "/payment/page?talkId=" + talk.get("talkId").getAsString()), "ticketPaymentId");
            }
            // A session with no ticket, or with one whose status is not "1", gets paymentStatus 6
            // and no payment row; otherwise 0, which unpaid() reads as not paid.
            row.addProperty("paymentStatus", payment != null ? 0 : 6); // pending, or unpaid as the session has no ticket
            return obj("sessionMember", row, "registration", row, "ticketPayment", payment);
        });
        route("PUT", "/registrations/([^/]+)", r -> {
            JsonObject registration = need("registrations", "id", r.m.group(1));
            JsonObject changes = r.body.has("registration") ? r.body.getAsJsonObject("registration") : r.body;
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) registration.add(e.getKey(), e.getValue());
            return obj("sessionMember", registration, "registration", registration);
        });
        route("GET", "/forms/([^/]+)", r -> {
            JsonObject form = need("forms", "id", r.m.group(1)).deepCopy();
            JsonArray answers = new JsonArray();
            for (JsonElement row : all("formAnswers", "formId", r.m.group(1))) {
                if (r.user != null && r.user.equals(str((JsonObject) row, "answeredBy"))) answers.add(row);
            }
            form.add("fieldAnswer", answers);
            return form;
        });
        route("GET", "/forms/([^/]+)/view", r -> "<html><body>Form " + r.m.group(1) + " for talk " + r.q("talkId") + "</body></html>");
        route("POST", "/forms/([^/]+)/answers", r -> {
            need("forms", "id", r.m.group(1));
            JsonArray stored = new JsonArray();
            for (JsonElement answer : r.body.getAsJsonObject("form").getAsJsonArray("answers")) {
                stored.add(add("formAnswers", obj("formId", r.m.group(1), "talkId", r.q("talkId"), "answeredBy", r.user,
                        "fieldId", ((JsonObject) answer).get("fieldId"), "field", ((JsonObject) answer).get("fieldId"),
                        "answer", ((JsonObject) answer).get("answer")), "fieldAnswerId"));
            }
            return obj("fieldAnswer", stored);
        });
        route("GET", "/talks/([^/]+)/hostedpage", r -> {
            JsonObject talk = talk(r.m.group(1));
            JsonObject payment = find("payments", "talkId", talk.get("talkId").getAsString());
            if (payment == null) {
                payment = add("payments", obj("talkId", talk.get("talkId"), "sessionId", talk.get("sessionId"), "userId", r.user,
                        "paymentStatus", 0, "hostedPageUrl", url() + "/payment/page?talkId=" + talk.get("talkId").getAsString()), "ticketPaymentId");
            }
            JsonObject member = null;
            for (JsonElement row : all("registrations", "sessionId", talk.get("sessionId").getAsString())) {
                if (r.user != null && r.user.equals(str((JsonObject) row, "userId"))) member = (JsonObject) row;
            }
            if (member != null) {
                member.add("paymentStatus", payment.get("paymentStatus"));
                return obj("ticketPayment", payment, "sessionMember", member);
            }
            return obj("ticketPayment", payment, "sessionMember", obj("talkId", talk.get("talkId"), "paymentStatus", payment.get("paymentStatus")));
        });
        // The payment page always shows the same unpaid text; paymentStatus only changes through
        // /control/payment.
        route("GET", "/payment/page", r -> "<html><body>Payment for talk " + r.q("talkId") + ": unpaid</body></html>");

        // chats
        route("GET", "/talks/([^/]+)/chatgroups", r -> {
            String talkId = talk(r.m.group(1)).get("talkId").getAsString();
            return obj("chatGroups", all("chatGroups", "talkId", talkId), "chatMembers", all("chatMembers", "talkId", talkId));
        });
        route("POST", "/chatgroups", r -> {
            JsonObject group = r.body.has("chatGroup") ? r.body.getAsJsonObject("chatGroup") : r.body;
            JsonObject row = add("chatGroups", group, "chatGroupId");
            JsonArray members = new JsonArray();
            for (JsonElement presenter : all("presenters", "talkId", row.get("talkId").getAsString())) {
                members.add(add("chatMembers", obj("chatGroupId", row.get("id"), "talkId", row.get("talkId"),
                        "userId", ((JsonObject) presenter).get("zuid"), "name", ((JsonObject) presenter).get("name")), "chatMemberId"));
            }
            JsonObject me = audience(talk(row.get("talkId").getAsString()), r.user);
            members.add(add("chatMembers", obj("chatGroupId", row.get("id"), "talkId", row.get("talkId"), "userId", r.user,
                    "name", me.get("name"), "guestName", me.get("guestName")), "chatMemberId"));
            custom(null, obj("model", "chatGroup", "action", "newchatgroupcreated", "talkId", row.get("talkId"), "chatGroup", row));
            return obj("chatGroups", row, "chatMembers", members);
        });
        route("GET", "/talks/([^/]+)/chats", r -> obj("chats", all("chats", "talkId", talk(r.m.group(1)).get("talkId").getAsString())));
        route("GET", "/chatgroups/([^/]+)/chats", r -> obj("chats", all("chats", "chatGroupId", r.m.group(1))));
        route("POST", "/chats", r -> {
            JsonObject chat = add("chats", obj("participantId", r.s("participantId"), "message", r.s("message"),
                    "name", r.s("name"), "createdBy", r.s("by"), "talkId", r.s("talkId")), "chatId");
            JsonObject chatGroup = find("chatGroups", "chatGroupId", r.s("by"));
            if (chatGroup != null) {
                chat.add("chatGroupId", chatGroup.get("chatGroupId"));
                if (chat.get("talkId").isJsonNull()) chat.add("talkId", chatGroup.get("talkId"));
            }
            if (chat.get("talkId").isJsonNull()) {
                for (Client client : clients.values()) {
                    if (client.wmsId.equals(r.s("participantId")) && !client.channels.isEmpty()) {
                        JsonObject talk = find("talks", "collaborationId", client.channels.get(0));
                        if (talk != null) chat.add("talkId", talk.get("talkId"));
                    }
                }
            }
            if (!chat.get("talkId").isJsonNull()) {
                push(chat.get("talkId").getAsString(), obj("action", "newchatcreated", "data", obj("talkId", chat.get("talkId"), "chat", chat)));
            }
            return obj("chat", chat);
        });

        // mic access requests
        route("POST", "/accessrequests", r -> {
            JsonObject request = r.body.has("accessRequest") ? r.body.getAsJsonObject("accessRequest") : r.body;
            request.addProperty("accessType", 1);
            request.addProperty("response", 0);
            JsonObject talk = talk(request.get("talkId").getAsString());
            JsonObject moderator = find("sessionMembers", "role", "presenter");
            if (moderator != null) request.add("requestedTo", moderator.get("sessionMemberId"));
            request.addProperty("requestTime", System.currentTimeMillis());
            JsonObject row = add("accessRequests", request, "accessRequestId").deepCopy();
            push(talk.get("talkId").getAsString(), obj("data", obj("model", "accessRequest", "talkId", talk.get("talkId"), "accessRequest", row)));
            return obj("accessRequest", row);
        });
        // a request goes out as a copy taken under the lock, so no answer or push reads a row another request changes
        route("GET", "/accessrequests/([^/]+)", r -> {
            synchronized (this) {
                return obj("accessRequest", need("accessRequests", "accessRequestId", r.m.group(1)).deepCopy());
            }
        });
        route("PUT", "/accessrequests/([^/]+)", r -> {
            JsonObject request;
            synchronized (this) {
                request = need("accessRequests", "accessRequestId", r.m.group(1));
                JsonObject changes = r.body.has("accessRequest") ? r.body.getAsJsonObject("accessRequest") : r.body;
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) request.add(e.getKey(), e.getValue());
                request.addProperty("time", System.currentTimeMillis());
                request = request.deepCopy();
            }
            push(request.get("talkId").getAsString(), obj("action", "update", "data", obj("model", "accessRequest", "talkId", request.get("talkId"), "accessRequest", request)));
            return obj("accessRequest", request);
        });

        // the presenter's side
        // portal contact form (GetInTouchActivity)
        route("POST", "/portal/contactus", r -> obj("contactMessage", add("contactMessages", r.body, null)));
        route("GET", "/portal/contactus", r -> obj("contactMessages", all("contactMessages", null, null)));
        // portal gallery comments (GalleryCommentActivity): the signed-in user comments on a gallery item
        route("POST", "/portal/gallery/([^/]+)/comments", r -> {
            if (r.user == null) throw new Status(401, "ST_102", "sign in to comment");
            String now = String.valueOf(System.currentTimeMillis());
            JsonObject comment = add("galleryComments", obj("event", r.body.has("event") ? r.s("event") : "", "parentFeedEntity", r.m.group(1),
                    "message", r.s("message"), "fdk", "", "createdBy", r.user, "lastModifiedBy", r.user, "createdTime", now, "lastModifiedTime", now), "feedEntity");
            return obj("comment", comment);
        });
        // portal documents (PrivacyPolicyActivity): a PDF of the data's documents, with as many pages as it lists
        route("GET", "/portal/documents/([^/]+)", r -> pdf(need("documents", "name", r.m.group(1)).get("pages").getAsInt()));
        // portal ticket claim (ClaimTicketActivity): the signed-in user takes an unclaimed ticket bought for the given e-mail
        route("POST", "/portal/tickets/claim", r -> {
            if (r.user == null) throw new Status(401, "ST_102", "sign in to claim a ticket");
            synchronized (this) {
                JsonObject ticket = need("tickets", "ticketId", r.s("ticketId"));
                if (!String.valueOf(r.s("email")).equalsIgnoreCase(str(ticket, "email")) || str(ticket, "claimedBy") != null) {
                    throw new Status(400, "ST_01", "ticket cannot be claimed");
                }
                ticket.addProperty("claimedBy", r.user);
                return obj("ticket", ticket);
            }
        });
        route("GET", "/portal/tickets/([^/]+)", r -> obj("ticket", need("tickets", "ticketId", r.m.group(1))));
        route("POST", "/control/([^/]+)/(start|end|slide)", r -> {
            JsonObject talk = talk(r.m.group(1));
            String talkId = talk.get("talkId").getAsString();
            JsonObject running = find("runningTalks", "talkId", talkId);
            if (running == null) {
                running = add("runningTalks", obj("talkId", talkId, "talkKey", talk.get("talkKey"), "startTime", System.currentTimeMillis()), null);
                running.addProperty("runningId", Long.parseLong(running.get("id").getAsString()));
                JsonArray slides = all("slides", "talkId", talkId);
                if (slides.size() > 0) running.add("slideId", slides.get(0).getAsJsonObject().get("slideId"));
                running.addProperty("resourceType", 1);
            }
            String what = r.m.group(2);
            // The end command sets status 5 on the talk, its running record and its session; start
            // and slide set 3. A running record is made on the first command of any kind, starting
            // at the first slide.
            int status = what.equals("end") ? 5 : 3;
            talk.addProperty("status", status);
            running.addProperty("status", status);
            JsonObject ofSession = find("sessions", "sessionId", talk.get("sessionId").getAsString());
            if (ofSession != null) ofSession.addProperty("status", status);
            if (what.equals("slide")) {
                need("slides", "slideId", r.q("slideId"));
                running.addProperty("slideId", r.q("slideId"));
                add("completedSlides", obj("talkId", talkId, "slideId", r.q("slideId")), null);
            }
            running.addProperty("time", System.currentTimeMillis());
            running.addProperty("currentSystemTime", System.currentTimeMillis());
            JsonObject data = obj("model", "runningTalk", "talkId", talkId, "runningTalk", running);
            push(talkId, obj("data", data));
            custom(null, obj("model", "runningTalk", "action", "projectRunningTalk", "talkId", talkId,
                    "runningTalk", running, "session", find("sessions", "sessionId", talk.get("sessionId").getAsString())));
            return obj("runningTalk", running);
        });
        route("POST", "/control/([^/]+)/poll", r -> {
            String talkId = talk(r.m.group(1)).get("talkId").getAsString();
            JsonObject poll = need("polls", "pollId", r.q("pollId"));
            // actionType 1 opens the poll for answers, 2 shows its results (the same runtime detail, changed)
            int actionType = r.q("actionType") == null ? 1 : Integer.parseInt(r.q("actionType"));
            JsonObject detail = find("pollRuntimeDetails", "pollId", r.q("pollId"));
            if (detail == null) detail = add("pollRuntimeDetails", obj("pollId", r.q("pollId"), "talkId", talkId), "pollRuntimeDetailsId");
            detail.addProperty("actionType", actionType);
            detail.addProperty("time", System.currentTimeMillis());
            push(talkId, obj("data", obj("model", "pollRuntimeDetail", "talkId", talkId, "pollRuntimeDetails", detail,
                    "poll", poll, "pollOptions", all("pollOptions", "pollId", r.q("pollId")))));
            return obj("pollRuntimeDetails", detail);
        });
        route("POST", "/control/([^/]+)/answer", r -> {
            String talkId = talk(r.m.group(1)).get("talkId").getAsString();
            JsonObject question = need("questions", "id", r.q("questionId"));
            JsonObject presenter = find("presenters", "talkId", talkId);
            JsonObject answer = add("answers", obj("talkId", talkId, "questionId", r.q("questionId"),
                    "audienceQaSessionId", r.q("questionId"), "answer", r.q("text"),
                    "question", question.get("question"), "answerTime", System.currentTimeMillis(),
                    "replierName", presenter == null ? "Presenter" : presenter.get("name")), "qaSessionAnswerId");
            push(talkId, obj("data", obj("model", "answer", "talkId", talkId, "answer", answer, "question", question)));
            return obj("answer", answer);
        });
        route("POST", "/control/([^/]+)/chat", r -> {
            String talkId = talk(r.m.group(1)).get("talkId").getAsString();
            String type = r.q("chatType") == null ? "0" : r.q("chatType");
            JsonObject chatGroup = null;
            for (JsonElement row : all("chatGroups", "talkId", talkId)) {
                if (type.equals(str((JsonObject) row, "chatType"))) chatGroup = (JsonObject) row;
            }
            if (chatGroup == null) throw new Status(404, "ST_01", "no chat group of type " + type);
            JsonObject presenter = need("presenters", "talkId", talkId);
            JsonObject chat = add("chats", obj("participantId", presenter.get("zuid"), "message", r.q("text"), "name", presenter.get("name"),
                    "createdBy", chatGroup.get("chatGroupId"), "talkId", talkId, "chatGroupId", chatGroup.get("chatGroupId")), "chatId");
            push(talkId, obj("action", "newchatcreated", "data", obj("talkId", talkId, "chat", chat)));
            return obj("chat", chat);
        });
        route("POST", "/control/([^/]+)/project", r -> {
            String talkId = talk(r.m.group(1)).get("talkId").getAsString();
            JsonObject question = need("questions", "id", r.q("questionId"));
            question.addProperty("presentorAction", 2);
            push(talkId, obj("action", "update", "data", obj("model", "question", "talkId", talkId, "question", question)));
            return obj("question", question);
        });
        route("POST", "/control/([^/]+)/mic", r -> {
            JsonObject request;
            synchronized (this) {
                request = need("accessRequests", "accessRequestId", r.q("accessRequestId"));
                request.addProperty("response", 1);
                if (r.q("state") != null) request.addProperty("state", Integer.parseInt(r.q("state"))); // 2: on air
                request.add("handledBy", request.get("requestedTo"));
                request.addProperty("responseTime", System.currentTimeMillis());
                request.addProperty("time", System.currentTimeMillis());
                request = request.deepCopy();
            }
            custom(null, obj("action", "accessRequest", "model", "accessRequest", "talkId", request.get("talkId"), "accessRequest", request));
            return obj("accessRequest", request);
        });
        route("POST", "/control/payment", r -> {
            JsonObject payment = need("payments", "talkId", r.q("talkId"));
            payment.addProperty("paymentStatus", Integer.parseInt(r.q("status")));
            return obj("ticketPayment", payment);
        });
        // AccountSettings: the portal user's chats of an event
        route("GET", "/portals/([^/]+)/events/([^/]+)/chats", r -> obj("chats", all("eventChats", "eventId", r.m.group(2))));
        // ProfileEditActivity: the signed-in user's profile of an event, updated and given a photo
        route("PUT", "/portals/([^/]+)/events/([^/]+)/profile", r -> obj("profile", profile(r, r.body.getAsJsonObject("minimalProfileData"))));
        // EditProfileFragment: the profile read back after a change
        route("GET", "/portals/([^/]+)/events/([^/]+)/profile", r -> obj("profile", profile(r, new JsonObject())));
        route("POST", "/portals/([^/]+)/events/([^/]+)/profile/image", r -> {
            JsonObject image = add("profileImages", obj("zuid", r.user, "data", r.s("image"), "width", r.s("width"), "height", r.s("height")), "imageId");
            return obj("profile", profile(r, obj("image", image.get("imageId"))));
        });
        // the photo by its id, also as the app resolves the id against the server's base URL (ImageDialog.getImageUrl)
        route("GET", "(?:/portals/[^/]+/events/[^/]+/profile/image)?/([0-9]+)", r ->
                java.util.Base64.getDecoder().decode(need("profileImages", "imageId", r.m.group(1)).get("data").getAsString()));
        // ParticipantChatSheet: the signed-in user's direct chat with a profile of an event (made on first use)
        route("POST", "/portals/([^/]+)/events/([^/]+)/directchats", r -> {
            if (r.user == null) throw new Status(401, "ST_102", "no user");
            for (JsonObject row : table("directChats")) {
                if (r.user.equals(str(row, "zuid")) && r.m.group(2).equals(str(row, "eventId")) && r.s("profileId").equals(str(row, "profileId"))) {
                    return obj("directChat", row);
                }
            }
            return obj("directChat", add("directChats", obj("zuid", r.user, "portalId", r.m.group(1), "eventId", r.m.group(2), "profileId", r.s("profileId")), "wmsChatId"));
        });
        // ParticipantChatSheet: a chat's messages, and a message sent to it by the signed-in user
        route("GET", "/channels/([^/]+)/messages", r -> obj("messages", all("channelMessages", "chatId", r.m.group(1))));
        route("POST", "/portals/([^/]+)/channels/([^/]+)/messages", r -> {
            if (r.user == null) throw new Status(401, "ST_102", "no user");
            JsonObject message = r.body.deepCopy();
            message.addProperty("chatId", r.m.group(2));
            message.addProperty("sender", r.user);
            return obj("message", add("channelMessages", message, null));
        });
        // OtpEntryViewModel: the code sent to an e-mail or phone for the event; a right one opens a site session
        // (its id in the X-ZE-SITE-SESSIONID header), a wrong one answers the otp field's error key
        route("POST", "/portals/([^/]+)/events/([^/]+)/otp/validate", r -> {
            String target = r.s("email") != null ? r.s("email") : r.s("phone");
            for (JsonElement otp : all("otps", "eventId", r.m.group(2))) {
                JsonObject row = otp.getAsJsonObject();
                if (String.valueOf(r.s("otp")).equals(str(row, "otp")) && (target == null || target.equalsIgnoreCase(str(row, "email")) || target.equals(str(row, "phone")))) {
                    JsonObject session = add("siteSessions", obj("portalId", r.m.group(1), "eventId", r.m.group(2), "target", target), "sessionId");
                    r.headers.put("X-ZE-SITE-SESSIONID", session.get("sessionId").getAsString());
                    return obj("session", session);
                }
            }
            // Every wrong code, and a right code for another e-mail or phone, gets the same error
            // body with the otp field and its i18nKey.
            throw new Status(400, "{\"error\":{\"code\":\"ST_01\",\"field\":\"otp\",\"i18nKey\":\"msg.err.otp.invalid\",\"message\":\"wrong code\"}}");
        });
        // PollsActivity, PollSubmitActivity: the user's answer to a poll of an on-air room; a required field left empty
        // answers 400 {"errors": {formId: {fieldId: message}}}
        route("POST", "/portal/rooms/([^/]+)/polls/([^/]+)/answers", r -> {
            JsonObject poll = need("roomPolls", "id", r.m.group(2));
            JsonObject values = r.body.has("formDatas") ? r.body.getAsJsonObject("formDatas").getAsJsonObject("values") : new JsonObject();
            JsonObject errors = new JsonObject();
            for (JsonElement field : poll.has("required") ? poll.getAsJsonArray("required") : new JsonArray()) {
                if (!values.has(field.getAsString()) || values.get(field.getAsString()).getAsString().isEmpty()) errors.addProperty(field.getAsString(), "This field is required");
            }
            if (errors.size() > 0) throw new Status(400, obj("errors", obj(str(poll, "formId"), errors)).toString());
            add("roomPollAnswers", obj("pollId", poll.get("id"), "roomKey", r.m.group(1), "zuid", r.user, "values", values), "answerId");
            JsonObject answered = poll.deepCopy();
            answered.addProperty("isPollAnswered", true);
            return obj("onAirRoomPoll", answered);
        });
        route("GET", "/portal/rooms/([^/]+)/polls", r -> obj("polls", all("roomPolls", "roomKey", r.m.group(1))));
        route("GET", "/portal/rooms/([^/]+)/polls/([^/]+)/answers", r -> obj("answers", all("roomPollAnswers", "pollId", r.m.group(2))));
    }

    /** A square PNG of one solid colour. */
    private static byte[] solidPng(int size, int rgb) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D paint = image.createGraphics();
        paint.setColor(new java.awt.Color(rgb));
        paint.fillRect(0, 0, size, size);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** True when version a is later than b, comparing dot-separated numbers. */
    /** A minimal PDF of blank A4 pages. */
    private static byte[] pdf(int pages) {
        // Objects are numbered 1 for the catalog, 2 for the page tree and 3 onward for the pages;
        // for 2 pages the kids are "3 0 R 4 0 R" and the xref has 5 entries, counting the free
        // entry 0.
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // ISO-8859-1 keeps one byte per character, so the offsets counted from the builder's
        // length match the bytes that are sent.
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Compares part by part, dropping anything from the first non-digit on, with a missing
            // part counted as 0: "1.10" is newer than "1.9" (10 > 9), while "2.0" and "2" are
            // equal, so the result is false.
            int p = i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D.*", "")) : 0;
            int q = i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D.*", "")) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /** The request user's profile of the event in the path, with the given fields set (made on first use). */
    private synchronized JsonObject profile(Request r, JsonObject fields) {
        if (r.user == null) throw new Status(401, "ST_102", "no user");
        JsonObject profile = null;
        for (JsonObject row : table("profiles")) {
            if (r.user.equals(str(row, "zuid")) && r.m.group(2).equals(str(row, "eventId"))) profile = row;
        }
        if (profile == null) profile = add("profiles", obj("zuid", r.user, "portalId", r.m.group(1), "eventId", r.m.group(2)), null);
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) profile.add(field.getKey(), field.getValue());
        return profile;
    }

    /** A table's rows, for a test's checks. */
    public synchronized List<JsonObject> rows(String kind) {
        return new ArrayList<>(table(kind));
    }

    private JsonObject vote(JsonObject vote) {
        push(vote.get("talkId").getAsString(), obj("data", obj("model", "vote", "talkId", vote.get("talkId"), "vote", vote)));
        return obj("vote", vote);
    }

    // ---------------------------------------------------------------- HTTP

    private static final Pattern PREFIX = Pattern.compile("^(?:/api/v\\d+|/viewer/[^/]*)*");

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Request request = parse(exchange);
            Object result = null;
            boolean matched = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(request.path);
                // Routes are tried in the order routes() added them and the first match on method
                // and the whole path wins; for example, "/123" reaches the profile image route
                // through its optional prefix.
                if (route.method.equals(request.method) && m.matches()) {
                    request.m = m;
                    result = route.handler.handle(request);
                    matched = true;
                    break;
                }
            }
            if (!matched) throw new Status(404, "ST_01", request.method + " " + request.path);
            for (Map.Entry<String, String> header : request.headers.entrySet()) exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            if (result instanceof byte[]) {
                // Byte results are labelled image/png unless the stripped path ends in ".pdf";
                // they always go out with status 200 and skip the JSON path.
                exchange.getResponseHeaders().set("Content-Type", request.path.endsWith(".pdf") ? "application/pdf" : "image/png");
                exchange.sendResponseHeaders(200, ((byte[]) result).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) result);
                }
                return;
            }
            body = result instanceof String ? (String) result : new Gson().toJson((JsonElement) result);
            if (result instanceof String) exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            else exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } catch (Status e) {
            status = e.code;
            body = e.getMessage();
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"error\":{\"code\":\"ST_01\",\"message\":\"" + e.getClass().getSimpleName() + "\"}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String raw = exchange.getRequestURI().getRawPath();
        // Strips any run of "/api/vN" and "/viewer/<x>" prefixes, so
        // "/api/v1/viewer/abc/talks/5/likes" is routed as "/talks/5/likes".
        request.path = PREFIX.matcher(raw).replaceFirst("");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) form(query, request.query);
        String text = read(exchange.getRequestBody()).trim();
        if (text.startsWith("{")) {
            request.body = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty()) {
            Map<String, String> fields = new HashMap<>();
            form(text, fields);
            String data = fields.get("data");
            // A form body may carry JSON in its "data" field; the other form fields are added only
            // where that JSON has no field of the same name.
            if (data != null && data.trim().startsWith("{")) request.body = JsonParser.parseString(data).getAsJsonObject();
            for (Map.Entry<String, String> e : fields.entrySet()) if (!request.body.has(e.getKey())) request.body.addProperty(e.getKey(), e.getValue());
        }
        String user = exchange.getRequestHeaders().getFirst("audienceUserId");
        if (user == null) user = request.q("audienceUserId");
        String sid = exchange.getRequestHeaders().getFirst("X-Wms-Sid");
        // The user is taken first from the audienceUserId header, then from the query; a known
        // push session id replaces it, and an Authorization header replaces it again, giving a 401
        // when no seeded account has that token.
        if (sid != null && clients.containsKey(sid)) user = clients.get(sid).user;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null) {
            String token = authorization.substring(authorization.lastIndexOf(' ') + 1);
            user = null;
            for (JsonObject account : table("accounts")) {
                if (account.get("token").getAsString().equals(token)) user = account.get("zuid").getAsString();
            }
            if (user == null) throw new Status(401, "ST_102", "token not accepted");
        }
        request.user = user;
        return request;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty key are skipped; a later pair with the same key
            // replaces the earlier one.
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException e) {
                // the app sends some pairs without URL encoding: keep them as they came
            }
            into.put(pair.substring(0, eq), value);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toString("UTF-8");
    }
}
