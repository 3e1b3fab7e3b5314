// Stand-in backend for the app (the real server can't be had): answers lelCommonRequest's envelope
// {"code":0,"result":...,"msg":""} from in-memory data that starts from seed.json, and serves pages and files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    /** One endpoint: gets the request, returns the envelope's result or throws ApiError. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A set of endpoints of one part, registered on start. */
    public interface Routes {
        void register(StubServer server);
    }

    /** An answer with a non-zero code: the app shows msg or reacts to the code. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Handler> multipart = new HashMap<>();
    private final Map<String, Handler> plain = new HashMap<>();
    public final Store store;
    public final Path files;
    private HttpServer http;

    public StubServer() throws IOException {
        store = Store.fromSeed();
        files = Files.createTempDirectory("stubserver-files");
        new AccountRoutes().register(this);
        new HomeRoutes().register(this);
        for (Routes routes : PartRoutes.all()) routes.register(this);
    }

    public void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    /** A multipart upload endpoint (files arrive in Call.uploads). */
    public void onUpload(String name, Handler handler) {
        multipart.put(name, handler);
    }

    /** An outside service's GET endpoint at path (no leading "/"): query parameters are its data, and the handler's
     *  result is the whole answer (no envelope); an ApiError answers {"errcode", "errmsg"}. */
    public void onPlain(String path, Handler handler) {
        plain.put(path, handler);
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdown();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/")) {
                api(exchange, path.substring(5));
            } else if (path.startsWith("/files/")) {
                Path file = files.resolve(path.substring(7)).normalize();
                if (!file.startsWith(files) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else if (String.valueOf(exchange.getRequestURI().getQuery()).contains("x-oss-process=video/snapshot")) {
                    // a frame of a video, as the file store's snapshot processing answers it: a plain JPEG of the asked size
                    send(exchange, 200, "image/jpeg", snapshot(exchange.getRequestURI().getQuery()));
                } else {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
                }
            } else if (plain.containsKey(path.substring(1))) {
                plain(exchange, plain.get(path.substring(1)));
            } else if (path.startsWith("/html/")) {
                String page = path.substring(6).replace("/index.html", "");
                String html = "<html><head><title>" + page + "</title></head><body><h1>" + page + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange exchange, String name) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Call call;
        Handler handler;
        if (type != null && type.startsWith("multipart/")) {
            call = Call.multipart(this, name, type, body);
            handler = multipart.containsKey(name) ? multipart.get(name) : handlers.get(name);
        } else {
            JsonElement json = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            call = new Call(this, name, json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
            handler = handlers.get(name);
        }
        JsonObject envelope = new JsonObject();
        if (handler == null) {
            envelope.addProperty("code", -1);
            envelope.addProperty("msg", "unknown endpoint " + name);
        } else {
            try {
                Object result;
                synchronized (store) {
                    result = handler.handle(call);
                }
                envelope.addProperty("code", 0);
                JsonElement json = result instanceof JsonElement ? ((JsonElement) result).deepCopy() : GSON.toJsonTree(result);
                // Stored media and pages are kept as "files/..." and "html/..."; answers carry full addresses.
                envelope.add("result", TeachingRoutes.Media.expand(json, baseUrl()));
                envelope.addProperty("msg", "");
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                envelope.addProperty("code", -1);
                envelope.addProperty("msg", String.valueOf(e));
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void plain(HttpExchange exchange, Handler handler) throws Exception {
        JsonObject data = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) data.addProperty(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        JsonElement answer;
        try {
            Object result;
            synchronized (store) {
                result = handler.handle(new Call(this, exchange.getRequestURI().getPath(), envelope));
            }
            answer = result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("errcode", e.code);
            error.addProperty("errmsg", e.getMessage());
            answer = error;
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A plain frame (as host.VideoReader gives) of the w_ x h_ that the snapshot query asks, as a JPEG. */
    private static byte[] snapshot(String query) throws IOException {
        int[] size = {320, 180};
        // The video's bytes and any t_ (time) part of the query are ignored, so every snapshot is
        // the same flat frame. The file store's real snapshot processing instead cuts the frame at
        // time t_ from the stored video.
        for (String part : query.split("[,&]")) {
            if (part.matches("[wh]_\\d+")) size[part.charAt(0) == 'w' ? 0 : 1] = Math.max(1, Integer.parseInt(part.substring(2)));
        }
        BufferedImage frame = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
        Graphics2D g = frame.createGraphics();
        g.setColor(new Color(0x444444)); // Android's Color.DKGRAY
        g.fillRect(0, 0, size[0], size[1]);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(frame, "jpg", out);
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Stores an uploaded or made file under /files/ and gives its full address. */
    public String saveFile(String name, byte[] content) throws IOException {
        String stored = store.newId("f") + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(files.resolve(stored), content);
        return baseUrl() + "files/" + stored;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer server = new StubServer();
        server.start(port);
        System.out.println("stand-in server on " + server.baseUrl());
    }
}
