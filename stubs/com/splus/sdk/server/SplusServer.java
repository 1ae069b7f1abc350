/*
 * Local stand-in for the publisher's splus API (login, pay, data log, time, limit) and for the
 * game server's check_token, for the example app and the tests. It listens on 127.0.0.1 only,
 * checks the same md5 signs the SDK sends and keeps its state (uids, orders) in memory.
 * Plain JDK only, so main can also run outside Android.
 */
package com.splus.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SplusServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final String key;
    private final Map<String, Integer> uids = new HashMap<String, Integer>();
    private final Map<Integer, Boolean> loggedIn = new HashMap<Integer, Boolean>();
    private int nextUid = 100001;
    private final AtomicInteger orderCounter = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    /** Each request as printed, for whoever started the server in-process. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private SplusServer(HttpServer server, ExecutorService executor, String key) {
        this.server = server;
        this.executor = executor;
        this.key = key;
    }

    /**
     * Binds 127.0.0.1:port and starts serving; key is the game's app key used in the signs.
     * Throws UncheckedIOException when the port cannot be bound.
     */
    public static SplusServer start(int port, String key) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "SplusServer");
                t.setDaemon(true);
                return t;
            }
        });
        final SplusServer s = new SplusServer(http, executor, key);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                s.handle(exchange);
            }
        });
        http.setExecutor(executor);
        http.start();
        return s;
    }

    /** Stops at once and frees the port. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        String key = args.length > 1 ? args[1] : "example_app_key";
        start(port, key);
        System.out.println("SplusServer listening on http://127.0.0.1:" + port + " (key " + key + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String raw = "POST".equals(method) ? readBody(ex.getRequestBody()) : ex.getRequestURI().getRawQuery();
            Map<String, String> p = parseForm(raw);
            requests.add(method + " " + path + " " + p);
            System.out.println(method + " " + path + " " + p);
            if ("POST".equals(method) && "/login".equals(path)) {
                send(ex, 200, "application/json", login(p));
            } else if ("POST".equals(method) && "/check_token".equals(path)) {
                boolean ok = md5(v(p, "uid") + v(p, "timestamp") + key).equals(v(p, "sign"));
                send(ex, 200, "application/json", "{\"valid\":\"" + ok + "\"}");
            } else if ("POST".equals(method) && "/pay".equals(path)) {
                send(ex, 200, "application/json", pay(p));
            } else if ("GET".equals(method) && "/datalog".equals(path)) {
                send(ex, 200, "application/json", "{\"code\":\"1\"}");
            } else if ("GET".equals(method) && "/time".equals(path)) {
                send(ex, 200, "text/plain", String.valueOf(now()));
            } else if ("POST".equals(method) && "/limit".equals(path)) {
                send(ex, 200, "application/json", "{\"code\":1}");
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } finally {
            ex.close();
        }
    }

    private String login(Map<String, String> p) {
        String expected = md5(v(p, "deviceno") + v(p, "gameid") + v(p, "partner") + v(p, "referer")
                + v(p, "time") + key);
        if (!expected.equals(v(p, "sign"))) {
            return "{\"code\":0,\"msg\":\"sign error\"}";
        }
        String partnerUid = v(p, "partner_uid");
        int uid;
        boolean isNew;
        synchronized (this) {
            Integer known = uids.get(partnerUid);
            if (known == null) {
                known = nextUid++;
                uids.put(partnerUid, known);
            }
            uid = known;
            isNew = !loggedIn.containsKey(uid);
            loggedIn.put(uid, Boolean.TRUE);
        }
        String timestamp = String.valueOf(now());
        byte[] session = new byte[16];
        random.nextBytes(session);
        return "{\"code\":1,\"data\":{\"uid\":\"" + uid + "\",\"username\":\"sp" + uid
                + "\",\"sessionID\":\"" + hex(session) + "\",\"timestamp\":\"" + timestamp
                + "\",\"sign\":\"" + md5(uid + timestamp + key) + "\",\"partner_uid\":" + str(partnerUid)
                + ",\"partner\":" + numOrStr(v(p, "partner")) + ",\"isNewUser\":\"" + (isNew ? "1" : "0") + "\"}}";
    }

    private String pay(Map<String, String> p) {
        String expected = md5(v(p, "gameid") + v(p, "deviceno") + v(p, "partner") + v(p, "uid")
                + v(p, "money") + v(p, "time") + key);
        if (!expected.equals(v(p, "sign"))) {
            return "{\"code\":0,\"msg\":\"sign error\"}";
        }
        String orderId = "SP" + System.currentTimeMillis() + orderCounter.incrementAndGet();
        return "{\"code\":1,\"orderid\":" + str(orderId) + ",\"data\":{\"paySwitch\":0,\"partner\":"
                + numOrStr(v(p, "partner")) + ",\"productId\":" + str(v(p, "productId")) + "}}";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static String v(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A JSON number when the value is an integer, else a JSON string. */
    private static String numOrStr(String s) {
        return s.matches("-?\\d{1,18}") ? s : str(s);
    }

    /** A quoted, escaped JSON string. */
    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** 32 lowercase hex digits of the md5 of the UTF-8 bytes. */
    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return hex(md.digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
