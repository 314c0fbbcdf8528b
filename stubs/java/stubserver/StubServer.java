// Stand-in for the app's two servers (the TV guide API and the app backend): a small HTTP server on
// 127.0.0.1 that computes each answer from the request and the data file stubs/data/guide.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    static final String DATA_FILE = "stubs/data/guide.json";
    static final int SEARCH_DAYS = 5;
    // An eventId is (channel id * DAYS + epoch day) * SLOTS + programme index.
    static final long DAYS = 100000, SLOTS = 100;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String key;
    private final JsonArray channels;
    private final JsonObject apps;
    private final List<String> users = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger requests = new AtomicInteger();

    private StubServer(int port, String key) throws IOException {
        this.key = key;
        JsonObject data;
        try (Reader r = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = gson.fromJson(r, JsonObject.class);
        }
        channels = data.getAsJsonArray("channels");
        apps = data.getAsJsonObject("apps");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port, String serverKey) throws IOException {
        StubServer s = new StubServer(port, serverKey);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> insertedUsers() {
        synchronized (users) {
            return new ArrayList<>(users);
        }
    }

    public int requestCount() {
        return requests.get();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "");
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/ (tv/ and apps/)");
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        int code = 404;
        Object body = null;
        try {
            String[] p = ex.getRequestURI().getRawPath().substring(1).split("/");
            for (int i = 0; i < p.length; i++) {
                p[i] = URLDecoder.decode(p[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            }
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            boolean get = ex.getRequestMethod().equals("GET");
            if (p[0].equals("tv") && get) {
                body = tv(p, q);
            } else if (p[0].equals("apps")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (!key.equals(auth == null ? "" : auth)) {
                    code = 401;
                } else if (p.length == 3 && p[1].equals("insert") && p[2].equals("user")
                        && ex.getRequestMethod().equals("POST")) {
                    String appsId = params(readBody(ex.getRequestBody())).get("apps_id");
                    if (appsId != null && apps.has(appsId)) {
                        users.add(appsId);
                        JsonObject o = new JsonObject();
                        o.addProperty("status", "success");
                        body = o;
                    }
                } else if (p.length == 3 && p[2].equals("ads-config") && get && apps.has(p[1])) {
                    body = wrap("data", apps.get(p[1]));
                }
            }
            if (body != null) {
                code = 200;
            }
        } catch (RuntimeException e) {
            code = 400;
        }
        JsonObject err = new JsonObject();
        err.addProperty("error", code);
        byte[] out = gson.toJson(body != null ? body : err).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The TV API; null means 404. */
    private Object tv(String[] p, Map<String, String> q) {
        if (p.length == 2 && p[1].equals("channels")) {
            JsonArray list = new JsonArray();
            for (JsonObject c : regionChannels(q)) {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                    if (!e.getKey().equals("regions") && !e.getKey().equals("programmes")) {
                        o.add(e.getKey(), e.getValue());
                    }
                }
                list.add(o);
            }
            return wrap("channels", list);
        }
        if (p.length == 4 && p[1].equals("channel") && p[3].equals("events")) {
            JsonObject c = channelBy("channelTag", p[2]);
            // A channel the data file has no schedule for gives 404, as an unknown one does.
            if (c == null || !c.has("programmes")) {
                return null;
            }
            long from = Long.parseLong(q.get("startDate")), to = Long.parseLong(q.get("endDate"));
            List<JsonObject> found = new ArrayList<>();
            // From the day before, in case a programme runs past midnight.
            for (LocalDate d = day(from).minusDays(1); !d.isAfter(day(to)); d = d.plusDays(1)) {
                for (int i = 0; i < programmes(c).size(); i++) {
                    JsonObject e = event(c, d, i, false);
                    long start = e.get("scheduledDate").getAsLong();
                    if (start <= to && start + e.get("duration").getAsInt() * 60000L > from) {
                        found.add(e);
                    }
                }
            }
            return wrap("events", list(found));
        }
        if (p.length == 3 && p[1].equals("search")) {
            String text = p[2].toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            LocalDate today = LocalDate.now(zone());
            for (int n = 0; n < SEARCH_DAYS; n++) {
                for (JsonObject c : regionChannels(q)) {
                    for (int i = 0; i < programmes(c).size(); i++) {
                        JsonObject pr = programmes(c).get(i).getAsJsonObject();
                        if (pr.get("title").getAsString().toLowerCase().contains(text)) {
                            found.add(event(c, today.plusDays(n), i, false));
                        }
                    }
                }
            }
            found.sort(Comparator.comparingLong(e -> e.get("scheduledDate").getAsLong()));
            int offset = Math.max(0, Integer.parseInt(q.getOrDefault("offset", "0")));
            int limit = Integer.parseInt(q.getOrDefault("limit", String.valueOf(found.size())));
            int end = (int) Math.min(found.size(), (long) offset + Math.max(0, limit));
            return wrap("events", list(offset < end ? found.subList(offset, end) : new ArrayList<>()));
        }
        if (p.length == 3 && p[1].equals("event")) {
            long id = Long.parseLong(p[2]);
            int slot = (int) (id % SLOTS);
            long epochDay = (id / SLOTS) % DAYS;
            JsonObject c = channelBy("id", String.valueOf(id / SLOTS / DAYS));
            if (c == null || slot < 0 || slot >= programmes(c).size()) {
                return null;
            }
            return wrap("event", event(c, LocalDate.ofEpochDay(epochDay), slot, true));
        }
        return null;
    }

    /** Programme i of channel c laid on day d; with detail, also synopsis and genre. */
    private JsonObject event(JsonObject c, LocalDate d, int i, boolean detail) {
        JsonObject pr = programmes(c).get(i).getAsJsonObject();
        int channelId = c.get("id").getAsInt();
        JsonObject e = new JsonObject();
        e.addProperty("eventId", (channelId * DAYS + d.toEpochDay()) * SLOTS + i);
        e.addProperty("programTitle", pr.get("title").getAsString());
        e.addProperty("channelId", channelId);
        e.addProperty("scheduledDate", d.atTime(LocalTime.parse(pr.get("time").getAsString()))
                .atZone(zone()).toInstant().toEpochMilli());
        e.addProperty("duration", pr.get("duration").getAsInt());
        for (String f : new String[]{"episodeTitle", "seriesNumber", "episodeNumber", "parentalRating"}) {
            e.add(f, pr.get(f));
        }
        e.addProperty("imageUrl", pr.has("imageUrl") ? pr.get("imageUrl").getAsString() : "");
        if (detail) {
            e.add("shortSynopsis", pr.get("shortSynopsis"));
            e.add("genre", pr.get("genre"));
        }
        return e;
    }

    private List<JsonObject> regionChannels(Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        String region = q.get("regionId");
        for (JsonElement c : channels) {
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("regions")) {
                if (r.getAsString().equals(region)) {
                    list.add(c.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private JsonObject channelBy(String field, String value) {
        for (JsonElement c : channels) {
            if (c.getAsJsonObject().get(field).getAsString().equals(value)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** A channel's programmes; none for a channel that has no schedule. */
    private static JsonArray programmes(JsonObject c) {
        return c.has("programmes") ? c.getAsJsonArray("programmes") : new JsonArray();
    }

    private static ZoneId zone() {
        return java.util.TimeZone.getDefault().toZoneId();
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(zone()).toLocalDate();
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }
}
