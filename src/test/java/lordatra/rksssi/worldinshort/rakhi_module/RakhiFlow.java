package lordatra.rksssi.worldinshort.rakhi_module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;

/** The shop's screens as a user walks through them: list, details, cart. */
final class RakhiFlow {

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Fresh server and app state: India (1) or another country (2) chosen, seed user 1 (Asha Rao) logged in. */
    static StubBackend start(int india) throws Exception {
        StubBackend b = Backend.get();
        LordatraConstantValues.lordatraIsIndiaSelected = india;
        LordatraConstantValues.lordatraUserID = "1";
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        return b;
    }

    static JsonObject gift(StubBackend b, String id) {
        for (int i = 0; i < b.state().getAsJsonArray("rakhis").size(); i++) {
            JsonObject g = b.state().getAsJsonArray("rakhis").get(i).getAsJsonObject();
            if (g.get("id").getAsString().equals(id)) {
                return g;
            }
        }
        return null;
    }

    static void waitLoaded(final View progress) throws Exception {
        Backend.waitFor(() -> progress.getVisibility() == View.GONE);
    }

    /** Starts a screen that close() ends with the test. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * Runs the main looper until no request is under way (Retrofit names its worker thread after the path while it
     * runs one) and every answer has been handled: the gift list asks again on each spinner's first selection, after
     * its first answer is in.
     */
    static void settle() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        for (int quiet = 0; quiet < 5; ) {
            Thread.sleep(10);
            boolean running = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                running |= t.getName().startsWith("Retrofit-/");
            }
            quiet = running || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("requests still under way", System.currentTimeMillis() < end);
        }
    }

    /**
     * Run after each test: settles, then destroys the test's screens, which stops their slider timers and image
     * loads, so nothing of a test lands on its screens in the next one.
     */
    static void close() throws Exception {
        settle();
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        screens.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LordatraRakhi openList() throws Exception {
        LordatraRakhi list = open(LordatraRakhi.class, null);
        waitLoaded(list.findViewById(R.id.lordatraProgressBar));
        return list;
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static LordatraRakhiDetails openDetails(int position) throws Exception {
        LordatraRakhi list = openList();
        row((RecyclerView) list.findViewById(R.id.my_recycler_view), position).performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        LordatraRakhiDetails details = open(LordatraRakhiDetails.class, i);
        waitLoaded(details.findViewById(R.id.lordatraProgressBar));
        return details;
    }

    static LordatraRakhiCart openCart(int position, int qty) throws Exception {
        LordatraRakhiDetails details = openDetails(position);
        for (int q = 1; q < qty; q++) {
            details.findViewById(R.id.lordatraQtyPlus).performClick();
        }
        details.findViewById(R.id.lordatraChkBox).performClick();
        details.findViewById(R.id.add_to_cart).performClick();
        return open(LordatraRakhiCart.class, shadowOf(details).getNextStartedActivity());
    }
}
