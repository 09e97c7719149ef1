/*
 * Covers the gift list: how the dashboard reaches it, which gifts it shows, how the category
 * spinners reload it, and what a click on a gift does with and without a signed-in user. setUp
 * seeds the server and picks the other-country path for each test, and tearDown closes every
 * screen. Gifts whose end date has passed, or whose end date cannot be read, are left out of the
 * list.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.news_module.LordatraHomeActivity;
import lordatra.rksssi.worldinshort.news_module.MoviesDashboardFrag;

@RunWith(RobolectricTestRunner.class)
public class LordatraRakhiTest {

    /**
     * Server handle from setUp, so a test can edit gift records before or after a screen loads.
     */
    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = RakhiFlow.start(2);
    }

    @After
    public void tearDown() throws Exception {
        RakhiFlow.close();
    }

    @Test
    public void dashboardGiftCardOpensTheGiftsWhoseSaleIsOn() throws Exception {
        LordatraHomeActivity home = RakhiFlow.open(LordatraHomeActivity.class, null);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoviesDashboardFrag) {
                // The dashboard's gift card lives in MoviesDashboardFrag. Clicking it sets India
                // as chosen, overriding the start(2) from setUp.
                f.getView().findViewById(R.id.card_view12).performClick();
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LordatraRakhi.class.getName(), next.getComponent().getClassName());
        assertEquals(1, LordatraConstantValues.lordatraIsIndiaSelected);

        LordatraRakhi list = RakhiFlow.open(LordatraRakhi.class, next);
        RakhiFlow.waitLoaded(list.findViewById(R.id.lordatraProgressBar));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.my_recycler_view);
        assertEquals(3, rv.getAdapter().getItemCount()); // gift 4's sale has ended
        android.view.View first = RakhiFlow.row(rv, 0);
        assertEquals("Silver thread rakhi", ((TextView) first.findViewById(R.id.lordatraListAdTitle)).getText().toString());
        assertEquals("Hand-tied silver thread with a pearl", ((TextView) first.findViewById(R.id.lordatraSpl)).getText().toString());
        // The sale end shows only the day and short month.
        assertEquals("Sale Ends: 31 Aug", ((TextView) first.findViewById(R.id.lordatraEndDtTime)).getText().toString());
        assertEquals("Bhaiya bhabhi lumba pair",
                ((TextView) RakhiFlow.row(rv, 2).findViewById(R.id.lordatraListAdTitle)).getText().toString());

        // A second list, loaded after gift 1's sale ended, leaves this list's rows as they were.
        RakhiFlow.settle();
        // settle runs first so the spinners' first reloads finish before the edit, and none of
        // them picks up the changed end date for this list.
        RakhiFlow.gift(server, "1").addProperty("end_date", "2026-01-01 00:00:00");
        RakhiFlow.openList();
        // The first list keeps its rows, since each list holds its own data.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Silver thread rakhi",
                ((TextView) RakhiFlow.row(rv, 0).findViewById(R.id.lordatraListAdTitle)).getText().toString());
    }

    @Test
    public void noGiftFoundWhenNoSaleIsOnAndTheCategorySpinnersReloadTheList() throws Exception {
        for (JsonElement g : server.state().getAsJsonArray("rakhis")) {
            // Every end date is moved into the past, so no sale is on.
            g.getAsJsonObject().addProperty("end_date", "2026-01-01 00:00:00");
        }
        LordatraRakhi list = RakhiFlow.openList();
        assertEquals("No Gift Found", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.my_recycler_view);
        assertEquals(0, rv.getAdapter().getItemCount());

        RakhiFlow.gift(server, "2").addProperty("end_date", "2099-08-31 23:59:59");
        RakhiFlow.gift(server, "3").addProperty("end_date", "31 Aug 2099"); // not a date the list can read: left out
        ((Spinner) list.findViewById(R.id.et_category)).setSelection(3);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        RakhiFlow.gift(server, "1").addProperty("end_date", "2099-08-31 23:59:59");
        ((Spinner) list.findViewById(R.id.et_category1)).setSelection(2);
        // With gift 1's end date moved ahead too, the other spinner's reload should show two rows.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void openingAGiftAsksALoggedOutUserToSignInAndOpensTheDetailsForALoggedInOne() throws Exception {
        // An empty user id means no one is signed in, so a click on a gift starts sign-in.
        LordatraConstantValues.lordatraUserID = "";
        LordatraRakhi list = RakhiFlow.openList();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.my_recycler_view);
        RakhiFlow.row(rv, 1).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(list).getNextStartedActivityForResult();
        // Sign-in is started for a result with the list's RC_SIGN_IN code.
        assertEquals(LordatraRakhi.RC_SIGN_IN, signIn.requestCode);
        assertTrue(signIn.intent.getComponent().getClassName().endsWith("SignInHubActivity"));

        LordatraConstantValues.lordatraUserID = "1";
        // With a user id set, the row's buy_now button opens the details screen instead, and the
        // id is saved to preferences.
        RakhiFlow.row(rv, 1).findViewById(R.id.buy_now).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(LordatraRakhiDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("lordatraDealID"));
        assertEquals("Kids cartoon rakhi set", details.getStringExtra("lordatraDealProdServiceName"));
        // The image extra is the server's base URL plus the gift's first image path.
        assertEquals(server.url() + "/images/rakhi2-a.png", details.getStringExtra("lordatraDealImage"));
        assertEquals(7, details.getIntExtra("lordatraTypeVal", 0));
        assertEquals("1", list.getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).getString("lordatraUserID", ""));
    }
}
