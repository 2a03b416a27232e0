/*
 * Stand-in for the app's game server, which can't be had: a plain HTTP server on 127.0.0.1 that answers
 * from the data files under stubs/data/ and records every request (for tests and for a person watching).
 *   /api/<name>                  -> api/<name>.json, or api/<name>/<id>.json when the request has param id
 *   /art/..., /upload_puzzle/... -> a placeholder image (art/<kind>.gif, one frame) picked by words in the file name
 *   any path ending .wav / .mp3  -> sound/silent.wav
 *   /page/<name>.html            -> page/<name>.html
 *   anything else (/wx/..., /wxpay/...) -> the data file at that path, or with .json / .xml added
 * The text {{server}} in a data file becomes this server's address. A check-in (/api/updateUserTaskStatus)
 * and a WeChat binding (/api/bindOpenId) are held: userTask and gameCenter then answer the new coin total,
 * task status and openId. Test scope only.
 */
package com.weldavia.game.zyn_app.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** One request as the server got it: params from the query, a form or a multipart body; body = a JSON/XML/text body. */
    public static final class Recorded {
        public final String method, path, body;
        public final Map<String, String> params;

        Recorded(String method, String path, Map<String, String> params, String body) {
            this.method = method; this.path = path; this.params = params; this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (body.isEmpty() ? "" : " " + body);
        }
    }

    // placeholder kinds, first match wins; the name is the file name, lower case
    private static final String[][] KINDS = {
            {"right", "succ|correct|right|dui"}, {"wrong", "error|wrong|cuo|fail"}, {"focus", "focus|jiao"},
            {"rules", "rule|guize"}, {"button", "btn|button|anniu"}, {"option", "xz|option|choice|item"},
            {"background", "bg|bj|back"}};

    private static StandInServer instance;
    /** true: print a line per POST (the start command sets it). */
    public static volatile boolean verbose;

    private final HttpServer http;
    private final String address;
    private final File data = new File(System.getProperty("zyn.data", "stubs/data"));
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** What the app changed on the server: a pattern in userTask/gameCenter -> its new text. */
    private final Map<String, String> held = new ConcurrentHashMap<>();

    /** Starts the server once (free port, 127.0.0.1) and sets system property zyn.server, which ServerConfig reads. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("zyn.server", instance.address);
        return instance;
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        address = "http://127.0.0.1:" + http.getAddress().getPort();
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        // the dispatcher thread takes the daemon flag of the thread that starts it: never keep the JVM alive
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String address() { return address; }

    public List<Recorded> requests() { return new ArrayList<>(requests); }

    /** Requests to this path, e.g. "/api/gameRecord". */
    public List<Recorded> recorded(String path) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests) if (r.path.equals(path)) out.add(r);
        return out;
    }

    /** For a test: answer this path with this JSON (after {{server}} replacement) instead of the data file. */
    public void answer(String path, String json) { answers.put(path, json); }

    /** Forgets the recorded requests, the test answers and what it holds. */
    public void reset() { requests.clear(); answers.clear(); held.clear(); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String body = "";
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(raw, type, params);
            } else if (raw.length > 0) {
                body = new String(raw, StandardCharsets.UTF_8);
            }
            Recorded rec = new Recorded(ex.getRequestMethod(), path, params, body);
            requests.add(rec);
            if (verbose && "POST".equals(rec.method)) System.out.println("stand-in server got: " + rec);
            if (path.equals("/api/updateUserTaskStatus")) {
                held.put("\"goldCoin\": \\d+", "\"goldCoin\": " + params.get("goldCoin"));
                held.put("\"id\": " + params.get("taskId") + ", \"status\": \\d+", "\"id\": " + params.get("taskId") + ", \"status\": " + params.get("status"));
            } else if (path.equals("/api/bindOpenId")) {
                held.put("\"openId\": \"[^\"]*\"", "\"openId\": \"" + params.get("openId") + "\"");
            }
            reply(ex, path, params.get("id"));
        } finally {
            ex.close();
        }
    }

    private void reply(HttpExchange ex, String path, String id) throws IOException {
        String lower = path.toLowerCase();
        if (path.contains("..")) {
            send(ex, 404, "application/json", "{\"code\":404,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } else if (answers.containsKey(path)) {
            send(ex, 200, "application/json; charset=utf-8", text(answers.get(path)));
        } else if (lower.endsWith(".wav") || lower.endsWith(".mp3")) {
            send(ex, 200, "audio/wav", Files.readAllBytes(new File(data, "sound/silent.wav").toPath()));
        } else if (path.startsWith("/art/") || path.startsWith("/upload_puzzle/")) {
            String name = lower.substring(lower.lastIndexOf('/') + 1), kind = "neutral";
            for (String[] k : KINDS) {
                if (Pattern.compile(k[1]).matcher(name).find()) { kind = k[0]; break; }
            }
            // always a one-frame GIF: Glide shows it whether the app asks for a picture or (asGif) an animation
            send(ex, 200, "image/gif", Files.readAllBytes(new File(data, "art/" + kind + ".gif").toPath()));
        } else {
            File f = new File(data, path);
            if (path.startsWith("/api/")) {
                File byId = new File(data, path + "/" + id + ".json");
                f = id != null && byId.isFile() ? byId : new File(data, path + ".json");
            }
            if (!f.isFile() && new File(data, path + ".json").isFile()) f = new File(data, path + ".json");
            if (!f.isFile() && new File(data, path + ".xml").isFile()) f = new File(data, path + ".xml");
            if (!f.isFile()) {
                send(ex, 404, "application/json", "{\"code\":404,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String n = f.getName();
            String ct = n.endsWith(".html") ? "text/html" : n.endsWith(".xml") ? "text/xml" : "application/json";
            String json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (n.equals("userTask.json") || n.equals("gameCenter.json")) {
                for (Map.Entry<String, String> h : held.entrySet()) json = json.replaceFirst(h.getKey(), h.getValue());
            }
            send(ex, 200, ct + "; charset=utf-8", text(json));
        }
    }

    private byte[] text(String s) {
        return s.replace("{{server}}", address).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // text parts by name; a file part is recorded as "<file NAME, N bytes>"
    private static void parseMultipart(byte[] raw, String type, Map<String, String> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher m = name.matcher(part.substring(0, split));
            if (!m.find()) continue;
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2)); // drop the CRLF before the boundary
            into.put(m.group(1), m.group(2) != null ? "<file " + m.group(3) + ", " + value.length() + " bytes>"
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
