package jz.jingshi;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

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

    /** Idles the main looper, with short sleeps, until the condition holds or about 10 s have passed; tells whether it held. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
