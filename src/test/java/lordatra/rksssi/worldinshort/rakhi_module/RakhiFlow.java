package lordatra.rksssi.worldinshort.rakhi_module;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;

/** The shop's screens as a user walks through them: list, details, cart. */
final class RakhiFlow {

    /** Fresh server and app state: India (1) or another country (2) chosen, seed user 1 (Asha Rao) logged in. */
    static StubBackend start(int india) throws Exception {
        StubBackend b = Backend.get();
        LordatraConstantValues.lordatraIsIndiaSelected = india;
        LordatraConstantValues.lordatraUserID = "1";
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", 0).edit().clear().commit();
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

    static LordatraRakhi openList() throws Exception {
        LordatraRakhi list = Robolectric.buildActivity(LordatraRakhi.class).setup().get();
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
        LordatraRakhiDetails details = Robolectric.buildActivity(LordatraRakhiDetails.class, i).setup().get();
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
        return Robolectric.buildActivity(LordatraRakhiCart.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }
}
