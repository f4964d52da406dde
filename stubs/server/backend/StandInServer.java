// Stand-in for the app's backend server (api, config service, SMS sender, Qiniu form upload),
// serving by path on 127.0.0.1 with state in memory (see Store).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public final class StandInServer {
    private static final class Route {
        final boolean auth;
        final Call.Api api;

        Route(boolean auth, Call.Api api) {
            this.auth = auth;
            this.api = api;
        }
    }

    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

    private final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private StandInServer(Store store, int port) throws IOException {
        this.store = store;
        Accounts.register(this);
        Views.register(this);
        Profit.register(this);
        Shop.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh state from seed.json. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(Store.seeded(), port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** Whether a GET has fetched the stored file (an upload or the update package) at this path. */
    public boolean fetched(String path) {
        synchronized (store) {
            return store.fetched.contains(path);
        }
    }

    /** The live state (the seed's keys); changes made here are seen by the next request. */
    public JSONObject state() {
        return store.state;
    }

    /** The user row with this phone, or null. */
    public JSONObject user(String phone) {
        synchronized (store) {
            return store.userByPhone(phone);
        }
    }

    void on(String path, boolean auth, Call.Api api) {
        routes.put(path, new Route(auth, api));
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + s.url());
        System.out.println("  POST /  (Qiniu form upload: token, key, file)   GET /<key>  (a stored upload)");
        for (Map.Entry<String, Route> e : s.routes.entrySet()) {
            System.out.println("  /" + e.getKey() + (e.getValue().auth ? "  [api_token]" : ""));
        }
        for (Object o : s.store.arr("users")) {
            JSONObject u = (JSONObject) o;
            System.out.println("  user " + u.getString("phone") + " / " + u.getString("password") + "  " + u.getString("name"));
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            String raw = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) {
                // "//index/merchantopen" parses as authority "index" + path "/merchantopen"
                raw = uri.getRawAuthority() + "/" + raw;
            }
            String path = raw.replaceAll("^/+", "").replaceAll("/{2,}", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.isEmpty() && "POST".equals(method) && ctype != null
                    && ctype.toLowerCase().startsWith("multipart/form-data")) {
                upload(ex, ctype, body);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                byte[] file;
                String key = URLDecoder.decode(path, StandardCharsets.UTF_8);
                synchronized (store) {
                    file = "GET".equals(method) ? store.files.get(key) : null;
                    if (file != null) {
                        store.fetched.add(key);
                    }
                }
                if (file != null) {
                    System.out.println(method + " /" + path + " -> 200 (" + file.length + " bytes)");
                    String mime = key.endsWith(".apk") ? "application/vnd.android.package-archive"
                            : URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
                    send(ex, 200, mime == null ? "application/octet-stream" : mime, file, null);
                } else {
                    sendJson(ex, 404, failure(404, "接口不存在"));
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equals(method)) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Call c = new Call(method, params, store);
            JSONObject out;
            synchronized (store) {
                try {
                    if (route.auth) {
                        c.auth();
                    }
                    Object data = route.api.call(c);
                    out = new JSONObject(true);
                    out.put("code", 200);
                    out.put("msg", c.msg);
                    out.put("data", data);
                } catch (Call.Fail f) {
                    out = failure(f.code, f.getMessage());
                }
            }
            System.out.println(method + " /" + path + " -> " + out.get("code") + " " + out.get("msg"));
            sendJson(ex, 200, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, failure(500, "服务器错误"));
        }
    }

    private static JSONObject failure(int code, String msg) {
        JSONObject out = new JSONObject(true);
        out.put("code", code);
        out.put("msg", msg);
        return out;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object json) throws IOException {
        send(ex, status, "application/json", JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange ex, int status, String mime, byte[] bytes, String reqId) throws IOException {
        ex.getResponseHeaders().set("Content-Type", mime.startsWith("application/json") ? "application/json; charset=utf-8" : mime);
        if (reqId != null) {
            ex.getResponseHeaders().set("X-Reqid", reqId);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- Qiniu form upload (Qiniu's protocol: plain JSON, error as {"error":..}) ----

    private void upload(HttpExchange ex, String ctype, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(ctype, body);
        String reqId = store.hex(8);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        byte[] file = parts.get("file");
        JSONObject out = new JSONObject(true);
        int status = 200;
        synchronized (store) {
            if (!Accounts.validUploadToken(store, token)) {
                status = 401;
                out.put("error", "bad token");
            } else if (file == null) {
                status = 400;
                out.put("error", "file is empty");
            } else if (parts.containsKey("crc32") && !crcMatches(file, new String(parts.get("crc32"), StandardCharsets.UTF_8))) {
                status = 406;
                out.put("error", "crc32 not match");
            } else {
                String hash = etag(file);
                // The key falls back to the content hash only; a saveKey set in the upload policy
                // is not applied here, unlike Qiniu, which uses it when the form sends no key.
                String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
                if (store.files.containsKey(key)) {
                    status = 614;
                    out.put("error", "file exists");
                } else {
                    store.files.put(key, file);
                    JSONObject meta = new JSONObject(true);
                    meta.put("hash", hash);
                    meta.put("fsize", file.length);
                    meta.put("putTime", Store.now());
                    store.obj("uploads").put(key, meta);
                    // The reply is always Qiniu's default body of key and hash; a returnBody or
                    // callback named in the upload policy is not honoured in this stub, unlike
                    // Qiniu, which replies with that body or the callback's answer.
                    out.put("key", key);
                    out.put("hash", hash);
                }
            }
        }
        System.out.println("POST / (upload) -> " + status + " " + out);
        send(ex, status, "application/json", out.toJSONString().getBytes(StandardCharsets.UTF_8), reqId);
    }

    private static boolean crcMatches(byte[] file, String crc) {
        CRC32 c = new CRC32();
        c.update(file);
        return String.valueOf(c.getValue()).equals(crc.trim());
    }

    /** Qiniu's etag: urlsafe base64 of 0x16+sha1(data), or of 0x96+sha1(sha1 of each 4 MB block). */
    static String etag(byte[] data) {
        try {
            int block = 4 * 1024 * 1024;
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] out;
            if (data.length <= block) {
                out = concat((byte) 0x16, sha1.digest(data));
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int i = 0; i < data.length; i += block) {
                    all.update(sha1.digest(Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
                }
                out = concat((byte) 0x96, all.digest());
            }
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte head, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = head;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, byte[]> multipart(String ctype, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = null;
        for (String p : ctype.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return parts;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(body, delim, 0); i >= 0; i = indexOf(body, delim, i + delim.length)) {
            marks.add(i);
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + delim.length + 2;
            int end = marks.get(m + 1) - 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) {
                continue;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null;
            for (String line : head.split("\r\n")) {
                Matcher nm = PART_NAME.matcher(line);
                if (line.toLowerCase().startsWith("content-disposition") && nm.find()) {
                    name = nm.group(1);
                }
            }
            if (name != null) {
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end)));
            }
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
