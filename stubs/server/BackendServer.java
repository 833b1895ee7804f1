package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend servers, which cannot be had here. The JVM's HTTP proxy
 * (http.proxyHost/http.proxyPort) points at this server; it routes on the request path, whatever the host:
 * GET /yingyonghoutai/xiaomihoutai.html  the remote config (config.json) between the page's markers;
 * POST /api/list  the list API: Audiobook records of items.json (firstfenlei, secondfenlei, threefenlei,
 *     zhuangtai 1-4, initcount; every home item at once for zhuangtai 1, else 10 from initcount), or with
 *     EssayLoader's form (NIANJI ...) the Essay records of essays.json;
 * POST /feedback  stores the posted form fields and answers them as JSON;
 * GET /images/{name}.png  a plain one-colour placeholder PNG; the novel site through NovelSite.
 * Every answer is computed from the request and the data folder's files, read on each request.
 */
public class BackendServer {
    private static final String[] FIELDS = ("book chapter chaptertotalnum content id imgurl jianjie name number shouye"
            + " title tupian type xiangqing").split(" ");
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final File dataDir;
    private final List<Map<String, String>> feedback = new ArrayList<>();

    public static BackendServer start(int port, File dataDir) {
        try {
            return new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(HttpServer http, File dataDir) {
        this.http = http;
        this.dataDir = dataDir;
        http.createContext("/yingyonghoutai/xiaomihoutai.html", ex -> answer(ex, "text/html", () -> configPage()));
        http.createContext("/api/list", ex -> answer(ex, "application/json", () -> {
            Map<String, String> form = form(ex);
            return form.containsKey("NIANJI") ? essays(form) : list(form, ex.getRequestHeaders().getFirst("Host"));
        }));
        http.createContext("/feedback", ex -> answer(ex, "application/json", () -> {
            Map<String, String> form = form(ex);
            synchronized (feedback) {
                feedback.add(form);
            }
            return new Gson().toJson(form);
        }));
        http.createContext("/images/", ex -> {
            String name = ex.getRequestURI().getPath().substring(8);
            send(ex, 200, "image/png", placeholder(name));
        });
        NovelSite.register(http, dataDir);
        http.setExecutor(pool);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Args: [port (default 8080)] [data folder (default stubs/server/data)]. */
    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Backend stand-in on 127.0.0.1:" + server.getPort()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort() + ")");
    }

    interface Body {
        String get() throws IOException;
    }

    private void answer(HttpExchange ex, String type, Body body) throws IOException {
        String text;
        int code = 200;
        try {
            text = body.get();
        } catch (RuntimeException | IOException e) {
            code = 500;
            text = String.valueOf(e);
        }
        send(ex, code, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()),
                StandardCharsets.UTF_8));
    }

    /** config.json: status, retry, threestatus, csjorgdtstatus, notice ("what:text"), pages [[title, url]...]. */
    private String configPage() throws IOException {
        JsonObject config = read("config.json").getAsJsonObject();
        JsonArray pages = config.getAsJsonArray("pages");
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"status", "retry", "threestatus", "csjorgdtstatus", "notice"}) {
            sb.append(config.get(key).getAsString()).append(',');
        }
        sb.append(pages.size());
        for (JsonElement p : pages) {
            sb.append(',').append(p.getAsJsonArray().get(0).getAsString())
                    .append(',').append(p.getAsJsonArray().get(1).getAsString());
        }
        return "<html><head><meta charset=\"utf-8\"></head><body><p>米菜2软件开始" + sb + "米菜2软件结束</p></body></html>";
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String get(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** zhuangtai 1: items with a home section; 2: type = secondfenlei; 3: name = threefenlei; 4: name holds it. */
    private String list(Map<String, String> form, String host) throws IOException {
        String key = form.getOrDefault("threefenlei", ""), type = form.getOrDefault("secondfenlei", "");
        Predicate<JsonObject> rule;
        switch (form.getOrDefault("zhuangtai", "")) {
            case "1": rule = o -> !get(o, "shouye").isEmpty(); break;
            case "2": rule = o -> get(o, "type").equals(type); break;
            case "3": rule = o -> get(o, "name").equals(key); break;
            case "4": rule = o -> get(o, "name").contains(key); break;
            default: rule = o -> false;
        }
        JsonArray all = read("items.json").getAsJsonArray(), found = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            if (!rule.test(item)) continue;
            // Absent fields: the id is the row number, the pictures are images of this server, other text is empty.
            for (String f : FIELDS) {
                if (!item.has(f)) item.addProperty(f, f.equals("id") ? String.valueOf(i + 1) : f.equals("tupian")
                        || f.equals("imgurl") ? "http://" + host + "/images/" + (i + 1) + ".png" : "");
            }
            if (!item.has("fenye")) item.addProperty("fenye", 0);
            found.add(item);
        }
        return "1".equals(form.get("zhuangtai")) ? found.toString() : page(found, form.get("initcount")).toString();
    }

    /** Essays of grade NIANJI; a list (ISCONTENT false) filtered by FENLEI and SEARCH ("0" = none), or one by BIAOTI. */
    private String essays(Map<String, String> form) throws IOException {
        boolean content = "true".equals(form.get("ISCONTENT"));
        String fenlei = form.getOrDefault("FENLEI", ""), search = form.getOrDefault("SEARCH", "0");
        JsonArray found = new JsonArray();
        for (JsonElement e : read("essays.json").getAsJsonArray()) {
            JsonObject essay = e.getAsJsonObject();
            if (!get(essay, "nianji").equals(form.get("NIANJI"))) continue;
            if (content ? get(essay, "biaoti").equals(form.get("BIAOTI"))
                    : (fenlei.isEmpty() || get(essay, "fenlei").equals(fenlei))
                    && (search.equals("0") || search.isEmpty() || get(essay, "biaoti").contains(search))) {
                found.add(essay);
            }
        }
        return (content ? found : page(found, form.get("INITCOUNT"))).toString();
    }

    /** At most 10 rows from the offset. */
    private static JsonArray page(JsonArray rows, String offset) {
        int from = offset == null || offset.isEmpty() ? 0 : Integer.parseInt(offset);
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + 10; i++) out.add(rows.get(i));
        return out;
    }

    /** A 96x96 PNG of one colour taken from the name, so different pictures look apart. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
