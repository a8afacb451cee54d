/*
 * Stand-in for the platform's REST server: a small in-memory replacement that answers the paths the
 * app's JRetrofitApi names, under the same context path as JRetrofitHelper.HOST. It is not part of
 * the app; tests start it on 127.0.0.1 and point HOST at getBaseUrl().
 */
package com.lti.inspect.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * HTTP side of the stand-in: parses form, query and multipart parameters, finds the handler for the
 * path in a table, and wraps what it returns in the envelope the app's beans read
 * (result/resultCode/resultMsg/message/data).
 */
public class PlatformStubServer {

    static final String CONTEXT = "/inspectpass_platform/";
    static final String OK_CODE = "000000";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: returns the data part of a success answer, or throws Fail for an error one. */
    interface Api {
        JsonElement handle(Req r) throws Fail;
    }

    private final Map<String, Api> routes = new HashMap<>();
    private final File seedFile;
    private HttpServer server;
    private ExecutorService pool;
    private StubState state;
    private String baseUrl;

    public PlatformStubServer() {
        this(new File("stubs/platform-server/seed.json"));
    }

    public PlatformStubServer(File seedFile) {
        this.seedFile = seedFile;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File seed = args.length > 1 ? new File(args[1]) : findSeed();
        PlatformStubServer s = new PlatformStubServer(seed);
        s.start(port);
        System.out.println("Platform stub serving " + s.getBaseUrl());
    }

    /** seed.json beside the sources, looked up from the working directory (repo root or stubs dir). */
    static File findSeed() {
        String[] tries = {"stubs/platform-server/seed.json", "platform-server/seed.json", "seed.json"};
        for (String t : tries) {
            if (new File(t).isFile()) {
                return new File(t);
            }
        }
        return new File(tries[0]);
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
        state = new StubState(readSeed(), baseUrl);
        routes.clear();
        new AccountApis(state).register(this);
        new OrderApis(state).register(this);
        new ProfileApis(state).register(this);
        server.createContext("/", this::exchange);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "platform-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    /** The seed file given, else seed.json found from the working directory, else "/seed.json" on the class path. */
    private String readSeed() throws IOException {
        File file = seedFile.isFile() ? seedFile : findSeed();
        if (file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = PlatformStubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found: " + seedFile.getAbsolutePath());
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            try {
                pool.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
        }
    }

    /** "http://127.0.0.1:PORT/inspectpass_platform/", the value for JRetrofitHelper.HOST. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last verification code sent to this phone (any type), or null; read by tests. */
    public String lastCodeFor(String phone) {
        return state.lastCodeFor(phone);
    }

    /** The server's state, for tests that act as the platform's other users (audit, approval). */
    public StubState state() {
        return state;
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!path.startsWith(CONTEXT)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rel = path.substring(CONTEXT.length());
            Api api = routes.get(rel);
            if (api == null) {
                StubState.Content c = state.staticContent(decode(rel), parseQuery(ex.getRequestURI().getRawQuery()));
                if (c == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, c.type, c.bytes);
                }
                return;
            }
            Req req = parse(ex, rel);
            JsonObject body;
            try {
                synchronized (state) {
                    body = ok(api.handle(req));
                }
            } catch (Fail f) {
                body = error(f.code, req.lang(f.zh, f.en));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject body = error("100500", "server error: " + e);
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "success");
        o.addProperty("resultCode", OK_CODE);
        o.addProperty("resultMsg", "success");
        o.addProperty("message", "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "error");
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", msg);
        o.addProperty("message", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Req parse(HttpExchange ex, String rel) throws IOException {
        Req r = new Req(rel);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (h.getKey() != null && !h.getValue().isEmpty()) {
                r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        r.params.putAll(parseQuery(ex.getRequestURI().getRawQuery()));
        byte[] body = readAll(ex.getRequestBody());
        String type = r.headers.containsKey("content-type") ? r.headers.get("content-type") : "";
        if (type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            r.params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
        }
        return r;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart body (form-data or the mixed type MultipartBody.Builder defaults to). */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String fileName = null;
            String partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    r.files.add(new Part(name, fileName, partType, data));
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** One parsed request: path below the context, parameters from query/form/multipart, files. */
    static final class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        Req(String path) {
            this.path = path;
        }

        /** The parameter, or "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The parameter trimmed; Fail 100001 when absent or empty. */
        String need(String name) throws Fail {
            String v = p(name).trim();
            if (v.isEmpty()) {
                throw new Fail("100001", "缺少参数 " + name, "missing parameter " + name);
            }
            return v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The session token: the "token" header, else a "token" parameter (multipart bodies). */
        String token() {
            String h = headers.get("token");
            return h != null && !h.isEmpty() ? h : p("token");
        }

        boolean english() {
            String l = headers.get("languagetype");
            return l != null && l.equalsIgnoreCase("EN");
        }

        String lang(String zh, String en) {
            return english() ? en : zh;
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String field;
        final String fileName;
        final String type;
        final byte[] bytes;

        Part(String field, String fileName, String type, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An error answer: result "error" with this resultCode and message. */
    static final class Fail extends Exception {
        final String code;
        final String zh;
        final String en;

        Fail(String code, String zh, String en) {
            super(code + " " + en);
            this.code = code;
            this.zh = zh;
            this.en = en;
        }
    }
}
