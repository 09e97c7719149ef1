/*
 * Robolectric tests of the profile screen against the stub backend. openProfile saves a user in
 * preferences and the static user id, builds the home activity and taps Profile in the dashboard's
 * login view, then builds ProfileActivity from the intent that tap started. One test seeds
 * payments and watch entries into the server state and checks the user details, the payment list
 * and the switch to the watch list. The other checks how a user with no mobile number adds one: a
 * local check on the number's length, a server refusal for a number already taken, then success,
 * which updates the screen, the preferences and the server's user record.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private StubBackend server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
        // Clearing the preferences before each test means openProfile's values are the only saved
        // user.
        prefs.edit().clear().commit();
    }

    @Test
    public void profileShowsTheUserAndTheHistoryOfWhatTheUserPaidForAndWatched() throws Exception {
        JsonArray payments = server.state().getAsJsonArray("payments");
        payments.add(JsonParser.parseString("{\"user_id\":\"1\",\"movie_id\":\"1\",\"amount\":\"49\",\"country\":\"India\",\"date\":\"2026-12-10 20:15:00\"}"));
        payments.add(JsonParser.parseString("{\"user_id\":\"1\",\"series_id\":\"1\",\"amount\":\"29\",\"country\":\"India\",\"date\":\"2026-12-12 09:05:00\"}"));
        // This payment belongs to user "2"; the other two are user "1"'s, one for movie 1 and one
        // for series 1.
        payments.add(JsonParser.parseString("{\"user_id\":\"2\",\"movie_id\":\"2\",\"amount\":\"1.99\",\"country\":\"United States\",\"date\":\"2026-12-11 10:00:00\"}"));
        JsonArray watching = server.state().getAsJsonArray("watching");
        watching.add(JsonParser.parseString("{\"userId\":\"1\",\"type\":\"movie\",\"id\":\"1\"}"));
        watching.add(JsonParser.parseString("{\"userId\":\"1\",\"type\":\"movie\",\"id\":\"2\"}"));
        ProfileActivity profile = openProfile("1", "Asha Rao", "asha@mail.example", "9876543210");

        assertEquals("Asha Rao", text(profile, R.id.name));
        assertEquals("asha@mail.example", text(profile, R.id.email));
        assertEquals("9876543210", text(profile, R.id.mobile));
        assertEquals("Version 1.0 (1)", text(profile, R.id.versionTV));
        RecyclerView pay = profile.findViewById(R.id.payHistoryRec);
        // The adapter is set after the server answers, and the test reads the first two rows, so
        // it waits until more than one row has been laid out.
        Backend.waitFor(() -> pay.getAdapter() != null && pay.getChildCount() > 1);
        assertEquals(3, pay.getAdapter().getItemCount());
        // The series payment is shown first, ahead of the movie payment made before it, with the
        // series and movie named by their titles rather than their ids.
        assertEquals("Paid For: Series - Chai Stories", text(pay.getChildAt(0), R.id.paidFor));
        assertEquals("Amount: Rs. 29", text(pay.getChildAt(0), R.id.amt));
        assertEquals("12/12/2026 09:05 AM", text(pay.getChildAt(0), R.id.date));
        assertEquals("Paid For: Movie - The Monsoon Letter", text(pay.getChildAt(1), R.id.paidFor));

        // Tapping the watch-history tab hides the payment list and shows the watch list, which the
        // next two assertions check.
        profile.findViewById(R.id.watchHistory).performClick();
        RecyclerView watched = profile.findViewById(R.id.watchHistoryRec);
        assertEquals(View.VISIBLE, watched.getVisibility());
        assertEquals(View.GONE, pay.getVisibility());
        assertEquals(3, watched.getAdapter().getItemCount());
        Backend.waitFor(() -> watched.getChildCount() > 0);
        assertEquals(View.VISIBLE, watched.getChildAt(0).findViewById(R.id.lordatraMovieName).getVisibility());
        assertEquals("Chai Stories", text(watched.getChildAt(0), R.id.lordatraMovieName));
    }

    @Test
    public void aUserWithoutAMobileNumberAddsOneAndTheServerRefusesATakenOne() throws Exception {
        // A stored mobile of "0" is shown as an empty field, which is what lets the user tap it to
        // add a number.
        ProfileActivity profile = openProfile("3", "Neha Singh", "neha.singh@gmail.example", "0");
        TextView mobile = profile.findViewById(R.id.mobile);
        assertEquals("", mobile.getText().toString());
        mobile.performClick();
        View overlay = profile.req_pay_view;
        assertEquals(View.VISIBLE, overlay.getVisibility());
        EditText number = overlay.findViewById(R.id.et_mobile);

        // A five-digit number is refused on the device with a toast, with no wait, so the server
        // is not involved.
        number.setText("98765");
        overlay.findViewById(R.id.button_submit).performClick();
        assertEquals("Please enter your valid mobile no.", ShadowToast.getTextOfLatestToast());
        number.setText("9876543210");
        overlay.findViewById(R.id.button_submit).performClick();
        // The server refuses a number already held by another user; the overlay stays open so the
        // user can enter another.
        Backend.waitFor(() -> "Mobile no. already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, overlay.getVisibility());

        number.setText("9000022222");
        overlay.findViewById(R.id.button_submit).performClick();
        // On success the overlay closes, and the new number is shown, saved under "lordatraMobNo"
        // and written to the server.
        Backend.waitFor(() -> overlay.getVisibility() == View.GONE);
        assertEquals("9000022222", mobile.getText().toString());
        assertEquals("9000022222", prefs.getString("lordatraMobNo", ""));
        // Index 2 of the server's users is read as user "3", the user opened by this test.
        JsonObject user = server.state().getAsJsonArray("users").get(2).getAsJsonObject();
        assertEquals("9000022222", user.get("mobile").getAsString());
    }

    // The saved user (as a login leaves it) opens Profile from the dashboard menu.
    private ProfileActivity openProfile(String id, String name, String email, String mobile) {
        prefs.edit().putString("lordatraUserID", id).putString("lordatraFullName", name).putString("lordatraEmailID", email)
                .putString("lordatraMobNo", mobile).commit();
        // The screens read the user from this static field as well as from the preferences, so
        // both are set to the same id.
        LordatraConstantValues.lordatraUserID = id;
        LordatraHomeActivity home = Robolectric.buildActivity(LordatraHomeActivity.class).setup().get();
        // The profile button sits in the same view hierarchy as MoviesDashboardFrag's login view,
        // so it is found from that view's root.
        MoviesDashboardFrag.login.getRootView().findViewById(R.id.profile).performClick();
        return Robolectric.buildActivity(ProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String text(Object from, int id) {
        // Takes either a row view (for the list rows) or an activity (for the screen), and reads
        // the TextView with that id from it.
        View v = from instanceof View ? ((View) from).findViewById(id) : ((android.app.Activity) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
