// Backend stand-in: replaces the passenger app's HTTPS API servers (every api.*.example host).
// HTTPS on <ip>:<port> (ip 127.0.0.1 unless given), routing by method + path whatever the host; every
// reply is HTTP 200 with JSON {status, msg, data}. Usage: Server <port> <data.json> <keystore.p12> [ip]
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.security.KeyStore;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.*;

public class Server {
    interface H { Object run(Req q) throws Exception; }

    static final Map<String, H> routes = new HashMap<>();
    static final Set<String> open = new HashSet<>(); // routes that need no token
    static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final byte[] PNG = Base64.getDecoder().decode( // 16x16 solid placeholder for catalogue images
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPoWHWGJMQwqmFUw/DVAADcxP4Qx0YCtgAAAABJRU5ErkJggg==");

    static void on(String key, boolean auth, H h) {
        routes.put(key, h);
        if (!auth) open.add(key);
    }

    static class Fail extends Exception {
        final int status;
        final Object data;
        Fail(int status, String msg, Object data) { super(msg); this.status = status; this.data = data; }
    }

    static Fail fail(String msg) { return new Fail(0, msg, null); }

    static class Req {
        String msg = "成功";
        Map<String, List<String>> p = new LinkedHashMap<>();
        State.User u;
        byte[] file;

        String s(String k) {
            List<String> v = p.get(k);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }
        int i(String k) {
            try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { return 0; }
        }
        String need(String k, String msg) throws Fail {
            if (s(k).trim().isEmpty()) throw fail(msg);
            return s(k);
        }
        void add(String k, String v) { p.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }
    }

    public static void main(String[] a) throws Exception {
        State.load(a[1]);
        Account.init();
        Wallet.init();
        Charter.init();
        Orders.init();
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(a[2])) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(a.length > 3 ? a[3] : "127.0.0.1", Integer.parseInt(a[0])), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", Server::handle);
        s.start();
        System.out.println("listening on " + s.getAddress());
    }

    static synchronized void handle(HttpExchange x) throws IOException {
        try {
            String m = x.getRequestMethod(), path = x.getRequestURI().getPath(), key = m + " " + path;
            byte[] body = x.getRequestBody().readAllBytes();
            if (m.equals("GET") && path.startsWith("/img/")) {
                send(x, 200, "image/png", PNG);
            } else if (m.equals("GET") && path.startsWith("/uploads/")) {
                int n = Integer.parseInt(path.substring(9));
                if (n < 1 || n > State.uploads.size()) send(x, 404, "text/plain", new byte[0]);
                else send(x, 200, "application/octet-stream", State.uploads.get(n - 1));
            } else {
                Req q = new Req();
                form(q, x.getRequestURI().getRawQuery());
                String ct = x.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/")) multipart(q, body, ct);
                else form(q, new String(body, UTF_8));
                int status = 1;
                Object data;
                try {
                    H h = routes.get(key);
                    if (h == null) throw fail("没有这个接口");
                    String tok = x.getRequestHeaders().getFirst("token");
                    q.u = tok == null ? null : State.tokens.get(tok);
                    if (q.u == null && !open.contains(key)) throw new Fail(-90, "您的账号已在其他设备登录，请重新登录", null);
                    data = h.run(q);
                } catch (Fail f) {
                    status = f.status;
                    q.msg = f.getMessage();
                    data = f.data;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("status", status);
                r.put("msg", q.msg);
                r.put("data", data);
                send(x, 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(UTF_8));
                System.out.println(key + " " + q.p + " -> " + status + " " + q.msg);
                return;
            }
            System.out.println(key);
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static void form(Req q, String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            q.add(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    static void multipart(Req q, byte[] body, String ct) {
        String b = "--" + ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String v = part.substring(h + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            if (part.substring(0, h).contains("filename=")) {
                if (n.group(1).equals("file")) q.file = v.getBytes(ISO_8859_1);
            } else q.add(n.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
        }
    }
}
