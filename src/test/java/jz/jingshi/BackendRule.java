package jz.jingshi;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.android.volley.RequestQueue;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Set;
import java.util.function.BooleanSupplier;

import jz.jingshi.network.GetNetData;
import stubserver.Backend;

/**
 * Shared test harness: starts the backend stand-in once (on a free port), points the app's HTTP
 * traffic at it through the proxy properties, and idles the main looper until an answer has come.
 * Use as {@code @Rule public BackendRule backend = new BackendRule();}, which also gives each test the
 * data file's records afresh (and FileProvider no stale roots), or call {@link #start()}.
 */
public class BackendRule implements TestRule {

    private static int port;

    @Override
    public Statement apply(Statement base, Description description) {
        start();
        // FileProvider keeps each authority's roots in a static cache: drop the folders of an earlier test's app.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // and the app's request queue, whose unanswered requests would never leave it.
        RequestQueue queue = ReflectionHelpers.getStaticField(GetNetData.class, "queue");
        if (queue != null) queue.stop();
        ReflectionHelpers.setStaticField(GetNetData.class, "queue", null);
        try {
            Backend.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return base;
    }

    /** Starts the stand-in unless it runs already and sets http.proxyHost/http.proxyPort; gives its port. */
    public static synchronized int start() {
        if (port == 0) {
            try {
                port = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /**
     * Idles the main looper, with short sleeps, until the condition holds and no request of the app is
     * in flight (a screen may load twice, and a late answer would redraw it), or about 10 s have passed;
     * tells whether that came.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() && settled()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Volley drops a request from its queue once its answer or error has been delivered. */
    private static boolean settled() {
        RequestQueue queue = ReflectionHelpers.getStaticField(GetNetData.class, "queue");
        if (queue == null) return true;
        Set<?> requests = ReflectionHelpers.getField(queue, "mCurrentRequests");
        synchronized (requests) {
            return requests.isEmpty();
        }
    }
}
