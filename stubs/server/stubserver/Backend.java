/*
 * Stand-in for the salon's backend servers, reached as an HTTP proxy: the API (api.jingshi.example,
 * answered by Api), the picture folders (img.jingshi.example /head/, /member/, /picture/, /icon/),
 * the update APK (app-download.example) and the customer survey page (survey.example and
 * survey-test.example). Run on its own: java stubserver.Backend [port], default 8080.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class Backend {

    /** The newest app version HOME_CHECKVERSION reports (data.json's, the app's own, until a test changes it). */
    public static volatile String version = "";
    /** Whether that update is forced. */
    public static volatile boolean superUpdate;

    /** API names (such as "SHOWUSERLOG") that a test has the stand-in refuse with Result "0", as a busy server does; reset() clears it. */
    public static final java.util.Set<String> refused = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private static HttpServer server;
    /** Replaced by reset() on the tests' thread, read by the server's. */
    private static volatile Api api;

    private Backend() {
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: a free one) with fresh records; gives the port. */
    public static synchronized int start(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange x) throws IOException {
                try {
                    serve(x);
                } finally {
                    x.close();
                }
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    /** Reloads the records from the data file, so that no earlier write or version change stays. */
    public static synchronized void reset() throws IOException {
        api = new Api(new String(read(Backend.class.getResourceAsStream("data.json")), StandardCharsets.UTF_8));
        superUpdate = false;
        refused.clear();
    }

    /** Adds a test's own record (dates as {"daysAgo": n} like the data file's) to a table such as "orders"; reset() drops it. */
    public static synchronized void add(String table, String json) {
        api.add(table, json);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + port + " (use it as the HTTP proxy)");
    }

    /** Answers by path; a proxied request carries the absolute URL, a direct one the plain path. */
    private static void serve(HttpExchange x) throws IOException {
        URI uri = x.getRequestURI();
        String path = uri.getPath() == null ? "/" : uri.getPath();
        String[] parts = path.split("/", 3);
        String first = parts.length > 1 ? parts[1] : "";
        Api records = api;
        if (parts.length == 3 && first.matches("head|member|picture|icon")) {
            byte[] file = records.files.get(first + "/" + parts[2]);
            if (file == null && records.names.contains(parts[2])) file = png(first, parts[2]);
            if (file == null) send(x, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
            else send(x, 200, parts[2].endsWith(".png") ? "image/png" : "image/jpeg", file);
        } else if (path.equals("/appVersion/jsygd.apk")) {
            byte[] emptyZip = new byte[22];
            emptyZip[0] = 'P';
            emptyZip[1] = 'K';
            emptyZip[2] = 5;
            emptyZip[3] = 6;
            send(x, 200, "application/vnd.android.package-archive", emptyZip);
        } else if (path.equals("/Investigation.aspx")) {
            String order = params(x).get("orderId");
            order = order == null ? "" : order.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            String html = "<html><head><meta charset=\"utf-8\"><title>客户评价</title></head><body><h1>客户评价</h1><p>订单号：" + order + "</p></body></html>";
            send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject answer;
            try {
                if (refused.contains(first)) throw new Api.Fail("服务器繁忙");
                answer = records.answer(first, params(x));
            } catch (Api.Fail e) {
                answer = Api.obj("Result", "0", "Msg", e.getMessage());
            } catch (RuntimeException e) {
                answer = Api.obj("Result", "0", "Msg", "请求无效：" + e);
            }
            send(x, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The query's and the body's parameters: a form (UTF-8) or a JSON object, every value as text. */
    private static Map<String, String> params(HttpExchange x) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(read(x.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            body = "";
        }
        String query = x.getRequestURI().getRawQuery();
        for (String form : new String[]{query == null ? "" : query, body}) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    /** A 48x48 solid square, its colour by folder (blue heads, green members, orange album pictures, purple icons), its shade by name. */
    private static byte[] png(String folder, String name) throws IOException {
        float hue = "head".equals(folder) ? 0.6f : "member".equals(folder) ? 0.33f : "picture".equals(folder) ? 0.08f : 0.78f;
        float shade = 0.45f + (Math.abs(name.hashCode()) % 5) * 0.1f;
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(hue, 0.7f, shade);
        for (int y = 0; y < 48; y++) for (int i = 0; i < 48; i++) image.setRGB(i, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        OutputStream out = x.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
