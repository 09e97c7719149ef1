package lordatra.rksssi.worldinshort;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import backend.StubBackend;

/** The stub backend for the tests, started once per class loader, and a wait for the app's callbacks. */
public final class Backend {

    private static StubBackend server;

    /**
     * Starts the server (or brings its state back to the seed) and points the app's API and public-IP settings at it;
     * call before the app's screens load.
     */
    public static StubBackend get() throws Exception {
        if (server == null) {
            server = StubBackend.start(0);
            System.setProperty("lordatra.api.url", server.url());
            System.setProperty("lordatra.ip.url", server.url() + "/checkip");
        } else {
            server.reset();
        }
        // A fresh image loader for each test: a load an earlier test left unfinished would hold later loads of that picture.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        return server;
    }

    /** Runs the main looper until the condition holds (Retrofit and Glide post their answers to it), or fails after 30 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for the app");
    }
}
