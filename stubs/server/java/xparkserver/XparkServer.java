/*
 * Backend replacement for xPark: the app's servers (sharebo, enjoy-parking, sharepark, the cloud
 * search and the weather service) cannot be had here, so this one program answers every path the
 * app calls, on this machine, from an in-memory store seeded from stubs/server/data. The app
 * reaches it through the JVM proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=18089),
 * which send each absolute URL here; routes are matched by the URL's path.
 */
package xparkserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class XparkServer {
    public static final int PORT = 18089;

    /** Answers one request; the result is sent as JSON (or as bytes, for a byte[]). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new java.util.concurrent.ConcurrentHashMap<>();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("xPark backend replacement on port " + server.getAddress().getPort());
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        Store.load();
        AuthApi.register();
        StartApi.register();
        MonthApi.register();
        ListenApi.register();
        MyApi.register();
        OldApi.register();
        ReserveApi.register();
        PayApi.register();
        MapApi.register();
        OldParkApi.register();
        WalletApi.register();
        OldWalletApi.register();
        OrderApi.register();
        FavorApi.register();
        OfferApi.register();
        OldShellApi.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", XparkServer::serve);
        server.start();
    }

    /** path: the URL path the app requests, such as "/sharebo/auth/login.do". */
    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Handler handler = ROUTES.get(path);
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            if (handler == null) {
                status = 404;
                body = ("no route " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object result;
                synchronized (Store.class) {
                    result = handler.handle(new Req(ex));
                }
                if (result instanceof byte[]) {
                    body = (byte[]) result;
                    type = "application/octet-stream";
                } else {
                    body = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The sharebo envelope that the app's BaseBean reads: code 1 is success. */
    public static Map<String, Object> ok(Object data) {
        return envelope(1, "成功", data);
    }

    public static Map<String, Object> fail(String message) {
        return envelope(0, message, null);
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /** A request's parameters, from its query string and its form-encoded body. */
    public static class Req {
        public final String path;
        private final Map<String, String> params = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            }
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** The parameter's value, or "" when it was not sent. */
        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int fallback) {
            String v = get(key);
            return v.isEmpty() ? fallback : Integer.parseInt(v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
