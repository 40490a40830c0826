// Stand-in for the app's servers: one HTTP server on the loopback address that answers the app's
// endpoints from in-memory state seeded from seed.json. Requests reach it through the okhttputils
// stand-in's setting dd.api.base, with the original host as the first path segment.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    /** Answers one endpoint: returns the envelope's data, or throws Refusal for {"state": false}. */
    public interface Handler {
        Object handle(Request request);
    }

    /** A request as the app sent it: form, query and multipart fields by name, uploaded files, headers. */
    public static class Request {
        public final String url;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** Headers to send with the reply (e.g. the captcha's "randomstr"). */
        public final Map<String, String> replyHeaders = new LinkedHashMap<>();
        /** Reply with the data alone, without the envelope (the property company's yjk pages do). */
        public boolean bare;
        /** Fields the reply carries beside state/msg/data (e.g. pageCount), or a msg of its own. */
        public final JsonObject envelope = new JsonObject();

        Request(String url) {
            this.url = url;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** Ends a request with {"state": false, "msg": message}. */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    private static final Gson GSON = new Gson();
    public final JsonObject state;
    /** Each request's address as it arrived (path and query), oldest first: the server's access log. */
    public final List<String> accessLog = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    public Backend() {
        InputStream seed = Backend.class.getResourceAsStream("seed.json");
        state = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        AccountApi.register(this);
        MessageApi.register(this);
        AdApi.register(this);
        HomeApi.register(this);
        MallApi.register(this);
        ShopApi.register(this);
        SmartApi.register(this);
        DoorApi.register(this);
        UserTabApi.register(this);
        IntercomApi.register(this);
        PayApi.register(this);
        ParkingApi.register(this);
        AfterSalesApi.register(this);
        AccountMoreApi.register(this);
        CommunityApi.register(this);
        ChatApi.register(this);
        MarketApi.register(this);
    }

    /** Starts a backend on a free loopback port and points the app's HTTP client at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        System.setProperty("dd.api.base", "http://127.0.0.1:" + backend.server.getAddress().getPort());
        return backend;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("dd.api.base");
    }

    /** Registers a handler for an endpoint given as the app names it (scheme and query are ignored). */
    public void on(String url, Handler handler) {
        if (routes.put(key(URI.create(url).getHost(), URI.create(url).getPath()), handler) != null) {
            throw new IllegalStateException("endpoint registered twice: " + url);
        }
    }

    private static String key(String host, String path) {
        return host + path.replaceAll("/+", "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawPath();
        int slash = raw.indexOf('/', 1);
        String host = slash < 0 ? raw.substring(1) : raw.substring(1, slash);
        String path = slash < 0 ? "/" : raw.substring(slash);
        Request request = new Request(host + path);
        accessLog.add(exchange.getRequestURI().toString());
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        Handler handler = routes.get(key(host, path));
        JsonObject reply = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            reply.addProperty("state", false);
            reply.addProperty("msg", "no such endpoint: " + request.url);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(request);
                }
                if (data instanceof byte[]) {
                    // A file (e.g. the app's release), sent as it is.
                    exchange.sendResponseHeaders(200, ((byte[]) data).length);
                    try (OutputStream stream = exchange.getResponseBody()) {
                        stream.write((byte[]) data);
                    }
                    return;
                }
                reply.addProperty("state", true);
                reply.addProperty("msg", "成功");
                reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                request.envelope.entrySet().forEach(field -> reply.add(field.getKey(), field.getValue()));
                request.replyHeaders.forEach(exchange.getResponseHeaders()::set);
            } catch (Refusal refusal) {
                reply.addProperty("state", false);
                reply.addProperty("msg", refusal.getMessage());
            }
        }
        boolean bare = request.bare && reply.get("state").getAsBoolean();
        byte[] out = (bare ? String.valueOf(reply.get("data")) : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=\"")) {
                request.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start) + start.length();
        return text.substring(from, text.indexOf(end, from));
    }
}
