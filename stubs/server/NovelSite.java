package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the novel site (ApiConstants.baseUrl): plain HTML pages computed from data/novels.json.
 * GET /  types; /type/{n}/  a type's books; /search?q=  books whose name or author holds the key;
 * /book/{id}/  detail and chapter list; /book/{id}/{n}.html  a chapter (covers: BackendServer's /images/).
 */
public class NovelSite {
    private static final Pattern BOOK = Pattern.compile("/book/(\\d+)/(?:(\\d+)\\.html)?");

    public static void register(HttpServer http, File dataDir) {
        File data = new File(dataDir, "novels.json");
        http.createContext("/", ex -> {
            try {
                route(ex, JsonParser.parseString(
                        new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    private static void route(HttpExchange ex, JsonObject site) throws IOException {
        String path = ex.getRequestURI().getPath();
        StringBuilder sb = new StringBuilder("<html><body>");
        Matcher bookPath = BOOK.matcher(path);
        if (path.equals("/")) {
            sb.append("<ul id=\"types\">");
            for (JsonElement t : site.getAsJsonArray("types")) {
                JsonObject type = t.getAsJsonObject();
                sb.append("<li><a href=\"/type/").append(type.get("id").getAsInt()).append("/\">")
                        .append(esc(text(type, "name"))).append("</a></li>");
            }
            sb.append("</ul>");
        } else if (path.matches("/type/\\d+/?")) {
            int type = Integer.parseInt(path.replaceAll("\\D", ""));
            books(sb, site, b -> b.get("type").getAsInt() == type);
        } else if (path.equals("/search")) {
            String key = query(ex.getRequestURI().getRawQuery(), "q");
            books(sb, site, b -> !key.isEmpty() && (text(b, "name").contains(key) || text(b, "author").contains(key)));
        } else if (bookPath.matches() && book(site, Integer.parseInt(bookPath.group(1))) != null) {
            JsonObject book = book(site, Integer.parseInt(bookPath.group(1)));
            JsonArray chapters = book.getAsJsonArray("chapters");
            if (bookPath.group(2) == null) {
                String type = "";
                for (JsonElement t : site.getAsJsonArray("types")) {
                    if (t.getAsJsonObject().get("id").getAsInt() == book.get("type").getAsInt()) {
                        type = text(t.getAsJsonObject(), "name");
                    }
                }
                sb.append("<div id=\"info\"><h1>").append(esc(text(book, "name"))).append("</h1><p class=\"author\">")
                        .append(esc(text(book, "author"))).append("</p><p class=\"type\">").append(esc(type))
                        .append("</p><img src=\"").append(esc(text(book, "cover"))).append("\"><div id=\"intro\">")
                        .append(esc(text(book, "intro"))).append("</div></div><ul id=\"chapters\">");
                for (int i = 0; i < chapters.size(); i++) {
                    sb.append("<li><a href=\"/book/").append(book.get("id").getAsInt()).append('/').append(i + 1)
                            .append(".html\">").append(esc(text(chapters.get(i).getAsJsonObject(), "title")))
                            .append("</a></li>");
                }
                sb.append("</ul>");
            } else {
                int number = Integer.parseInt(bookPath.group(2));
                if (number < 1 || number > chapters.size()) {
                    sb = null;
                } else {
                    JsonObject chapter = chapters.get(number - 1).getAsJsonObject();
                    sb.append("<h1>").append(esc(text(chapter, "title"))).append("</h1><div id=\"content\">")
                            .append(esc(text(chapter, "text"))).append("</div>");
                }
            }
        } else {
            sb = null;
        }
        if (sb == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void books(StringBuilder sb, JsonObject site, java.util.function.Predicate<JsonObject> keep) {
        sb.append("<ul id=\"books\">");
        for (JsonElement e : site.getAsJsonArray("books")) {
            JsonObject book = e.getAsJsonObject();
            if (keep.test(book)) {
                sb.append("<li><a href=\"/book/").append(book.get("id").getAsInt()).append("/\">").append(esc(text(book, "name")))
                        .append("</a> <span class=\"author\">").append(esc(text(book, "author"))).append("</span></li>");
            }
        }
        sb.append("</ul>");
    }

    private static JsonObject book(JsonObject site, int id) {
        for (JsonElement e : site.getAsJsonArray("books")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String query(String raw, String name) {
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0 && pair.substring(0, i).equals(name)) {
                    return URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8).trim();
                }
            }
        }
        return "";
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
