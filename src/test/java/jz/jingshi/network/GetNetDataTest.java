/*
 * Runs GetNetData.Post against a local com.sun HttpServer and checks what ResponseParse makes of
 * each answer. The server is reached by pointing the JVM's http proxy properties at its port, so
 * an http URL held by a U constant lands on it whatever its host. It answers a JSON object only
 * for paths ending in /GETDAYYEJI and plain text for any other path, and it records the last
 * request body. post() sends the request and then idles Robolectric's main looper until the
 * success callback has run.
 */
package jz.jingshi.network;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import jz.jingshi.global.U;
import jz.jingshi.system.JingZhengApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The placeholder manifest names no application class yet, hence the @Config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JingZhengApp.class)
public class GetNetDataTest {
    private HttpServer server;
    /**
     * volatile because the server's handler thread writes it and the test thread reads it.
     */
    private volatile String lastBody;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which getAddress reads back for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                lastBody = read(ex.getRequestBody());
                String path = ex.getRequestURI().getPath();
                // Only a path ending in /GETDAYYEJI gets JSON; every other path gets text that is
                // not JSON, which bodyThatIsNoJsonObject relies on.
                byte[] out = (path.endsWith("/GETDAYYEJI") ? "{\"Result\":\"1\",\"Msg\":\"成功\"}" : "not json")
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
                // Passing the length sends the body with a fixed Content-Length; closing the
                // stream ends the exchange.
                ex.sendResponseHeaders(200, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the proxy properties keeps later tests in the same JVM off the stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void jsonObjectBody() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ifdFendianId", "12");
        params.put("PageIndex", 0);
        ResponseParse r = post(U.GETDAYYEJI, params);
        assertTrue(r.typeIsJsonObject());
        assertEquals("成功", r.getJsonObject().getString("Msg"));
        // The body is expected as key=value pairs, with the number 0 sent as the text 0.
        assertTrue(lastBody.contains("ifdFendianId=12") && lastBody.contains("PageIndex=0"));
    }

    @Test
    public void bodyThatIsNoJsonObject() throws Exception {
        ResponseParse r = post(U.GETMEMBERLEVEL, null);
        assertFalse(r.typeIsJsonObject());
        assertEquals("not json", r.getStringObject());
    }

    private ResponseParse post(String url, HashMap<String, Object> params) throws InterruptedException {
        // A one-slot array lets the anonymous callback hand out its result; it stays null until
        // succeed runs.
        final ResponseParse[] got = new ResponseParse[1];
        GetNetData.Succeed s = new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse r) {
                got[0] = r;
            }
        };
        GetNetData.Failure f = new GetNetData.Failure() {
            @Override
            public void failure(VolleyError e) {
                throw new AssertionError(e);
            }
        };
        // A null map chooses the Post overload without parameters.
        if (params == null) {
            GetNetData.Post(url, s, f);
        } else {
            GetNetData.Post(url, params, s, f);
        }
        // Volley delivers its callbacks through the main looper, which Robolectric runs only when
        // idled, so the loop idles it every 20 ms until an answer comes or 10 seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", got[0]);
        return got[0];
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }
}
