// Stand-in for the app's backend, which is not available here: a small HTTP server on 127.0.0.1.
package backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves the paths of TBUrlManager (all hosts point here, so only the path counts). Each path has
 * a handler in the route table; a handler gets the merged query, urlencoded and multipart
 * parameters and returns a {@link Reply}, which goes out as the JSON that JsonParser reads.
 * Uploaded files are kept in memory and served back under /files/.
 */
public final class BackendServer {

    /** One endpoint. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    /** An uploaded file part. path is what the app gets back (relative to the resource host). */
    public static final class Upload {
        public final String field, fileName, contentType, path;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes, String path) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.path = path;
        }
    }

    /** A parsed request. Parameter values are trimmed (the app sends some ids with a space). */
    public static final class Request {
        public final String method, path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, List<Upload>> files = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0).trim();
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public List<Upload> files(String field) {
            List<Upload> l = files.get(field);
            return l == null ? Collections.<Upload>emptyList() : l;
        }

        /** All uploaded parts, whatever their field name. */
        public List<Upload> allFiles() {
            List<Upload> all = new ArrayList<>();
            for (List<Upload> l : files.values()) all.addAll(l);
            return all;
        }

        public String apiToken() {
            return param("apiToken");
        }
    }

    /** The reply shape of entity/ResponseData: code, message, data, firstItem. */
    public static final class Reply {
        final Map<String, Object> json = new LinkedHashMap<>();
        private Map<String, Object> data;
        private String html;

        Reply(int code, String message) {
            json.put("code", code);
            json.put("message", message);
        }

        public Reply data(String key, Object value) {
            if (data == null) {
                data = new LinkedHashMap<>();
                json.put("data", data);
            }
            data.put(key, value);
            return this;
        }

        public Reply first(Object firstItem) {
            json.put("firstItem", firstItem);
            return this;
        }

        /** ASCII only (non-ASCII characters escaped): the app decodes bodies with the platform charset. */
        public String toJson() {
            return JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect,
                    SerializerFeature.BrowserCompatible);
        }
    }

    /** An HTML page instead of JSON (the article pages the app's WebView loads). */
    public static Reply html(String page) {
        Reply r = new Reply(1, null);
        r.html = page;
        return r;
    }

    public static Reply ok(String message) {
        return new Reply(1, message);
    }

    public static Reply fail(int code, String message) {
        return new Reply(code, message);
    }

    private static BackendServer shared;

    /** One server per JVM, with the account endpoints (and later the other areas') on one Store. */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            BackendServer s = new BackendServer(new Store());
            AccountEndpoints.register(s, s.store);
            CarsEndpoints.register(s, s.store);
            NearbyEndpoints.register(s, s.store);
            EventsEndpoints.register(s, s.store);
            HomeSearchEndpoints.register(s, s.store);
            SettingsEndpoints.register(s, s.store);
            GroupEndpoints.register(s, s.store);
            ChatEndpoints.register(s, s.store);
            NoticeSender.register(s.store);
            CircleEndpoints.register(s, s.store);
            NiurenPictorialTradeEndpoints.register(s, s.store);
            s.start();
            shared = s;
        }
        return shared;
    }

    /**
     * Points every host preference the app reads (AppPrefs, SharedPreferences "chemi") at the
     * shared server, so nothing reaches config/ServerAddresses. If TBUrlManager has already read
     * its hosts, they are replaced too.
     */
    public static void pointAppAt(Context ctx) {
        String host = "127.0.0.1:" + shared().port();
        SharedPreferences.Editor e = ctx.getSharedPreferences("chemi", 0).edit();
        e.putString("chemi_xmppHost", "127.0.0.1");
        for (String key : new String[]{"chemi_imHost", "chemi_vehicleHost", "chemi_spaceHost",
                "chemi_baseHost", "chemi_backHost", "chemi_niuRenHost", "chemi_resourceHost"}) {
            e.putString(key, host);
        }
        e.commit();
        setAppHosts(host);
    }

    /**
     * TBUrlManager keeps the hosts it read when it loaded; if it has loaded, set them too. Its class
     * init reads AppPrefs, which needs its context, so nothing is touched before the app set that.
     * Reflection keeps this package free of compile-time ties to the app.
     */
    private static void setAppHosts(String host) {
        try {
            ClassLoader cl = BackendServer.class.getClassLoader();
            java.lang.reflect.Field f = Class.forName("com.evvaro.chemi.session.AppPrefs", false, cl).getDeclaredField("context");
            f.setAccessible(true);
            if (f.get(null) == null) return;
            Class<?> urls = Class.forName("com.evvaro.chemi.http.TBUrlManager", true, cl);
            urls.getMethod("setHOST_XMPP", String.class).invoke(null, "127.0.0.1");
            for (String name : new String[]{"IM", "VEHICLE", "SPACE", "BASE", "BACK", "NIUREN", "RESCOURCE"}) {
                urls.getMethod("setHOST_" + name, String.class).invoke(null, host);
            }
        } catch (ClassNotFoundException e) {
            // not running inside the app
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot point TBUrlManager at the backend stand-in", e);
        }
    }

    private final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> unknownPaths = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger fileSeq = new AtomicInteger();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(Store store) {
        this.store = store;
    }

    public Store store() {
        return store;
    }

    /** Adds or replaces the handler of a path (as written in TBUrlManager, without host). */
    public BackendServer route(String path, Handler handler) {
        routes.put(path.trim(), handler);
        return this;
    }

    public synchronized BackendServer start() {
        if (server != null) return this;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen", e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:port", the form the app's host preferences hold. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    /** Every request served so far, as "METHOD /path". */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Paths asked for that have no handler (answered 404). */
    public List<String> unknownPaths() {
        synchronized (unknownPaths) {
            return new ArrayList<>(unknownPaths);
        }
    }

    /** Keeps bytes under /files/ and returns that path (the app prefixes the resource host). */
    public String storeFile(String fileName, String contentType, byte[] bytes) {
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/files/" + fileSeq.incrementAndGet() + "_" + safe;
        uploads.put(path, new Upload(null, fileName, contentType, bytes, path));
        return path;
    }

    /** The bytes of a file kept under path ("/files/…"), or null. */
    public byte[] file(String path) {
        Upload u = uploads.get(path);
        return u == null ? null : u.bytes;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path == null ? "/" : path.trim();
            requestLog.add(ex.getRequestMethod() + " " + path);
            if (path.startsWith("/files/")) {
                Upload u = uploads.get(path);
                if (u == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, u.contentType == null ? "application/octet-stream" : u.contentType, u.bytes);
                }
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                unknownPaths.add(path);
                System.err.println("backend stand-in: no handler for " + path);
                send(ex, 404, "application/json;charset=UTF-8",
                        fail(-404, "no such path: " + path).toJson().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request req = parse(ex, path);
            Reply reply;
            try {
                reply = h.handle(req);
            } catch (Exception e) {
                e.printStackTrace();
                reply = fail(-500, "服务器错误: " + e);
            }
            if (reply.html != null) {
                send(ex, 200, "text/html;charset=UTF-8", reply.html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private Request parse(HttpExchange ex, String path) throws IOException {
        Request req = new Request(ex.getRequestMethod(), path);
        addQuery(req, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            String lower = type.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                addQuery(req, new String(body, StandardCharsets.ISO_8859_1));
            } else if (lower.startsWith("multipart/form-data")) {
                parseMultipart(req, body, boundaryOf(type));
            }
        }
        return req;
    }

    private static void addQuery(Request req, String raw) {
        if (raw == null || raw.isEmpty()) return;
        // HttpUtil.buildUrl can leave a second "?" (e.g. "a?apiToken=x?&k=v"): treat it as "&".
        for (String pair : raw.replace('?', '&').split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            req.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String boundaryOf(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                String b = part.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    private void parseMultipart(Request req, byte[] body, String boundary) {
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sep = 4;
            if (headEnd < 0 || headEnd > end) {
                headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sep = 2;
            }
            if (headEnd >= 0 && headEnd <= end) {
                String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + sep, Math.max(headEnd + sep, end));
                addPart(req, headers, content);
            }
            pos = next;
        }
    }

    private void addPart(Request req, String headers, byte[] content) {
        String name = null, fileName = null, type = null;
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = headerParam(line, "name");
                fileName = headerParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        if (name == null) return;
        if (fileName == null) {
            req.params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
        } else {
            if (type == null || type.startsWith("application/octet-stream")) {
                String guess = URLConnection.guessContentTypeFromName(fileName);
                if (guess != null) type = guess;
            }
            String path = storeFile(fileName, type, content);
            req.files.computeIfAbsent(name, x -> new ArrayList<>())
                    .add(new Upload(name, fileName, type, content, path));
        }
    }

    private static String headerParam(String header, String key) {
        for (String part : header.split(";")) {
            part = part.trim();
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = part.substring(eq + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
