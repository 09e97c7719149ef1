/*
 * Exercises Google sign-in and logout across the home screen, its dashboard fragment and the
 * launch pop-up ad. Play services is replaced by a result intent that carries a
 * GoogleSignInAccount built from JSON. launch() walks from the splash screen to home and then to
 * the ad, and stores home in a field that signInWithGoogle and the asserts use.
 * MoviesDashboardFrag.login is a static reference to the dashboard's Login/Logout button. The stub
 * backend's users array is read directly to see what each sign-in wrote.
 */
package lordatra.rksssi.worldinshort.authentication_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
import lordatra.rksssi.worldinshort.LordatraPopupAd;
import lordatra.rksssi.worldinshort.LordatraSplashActivity;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.news_module.LordatraHomeActivity;
import lordatra.rksssi.worldinshort.news_module.LordatraPostNews;
import lordatra.rksssi.worldinshort.news_module.MoviesDashboardFrag;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInAndLogoutTest {

    private StubBackend server;
    private SharedPreferences prefs;
    private LordatraHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    @Test
    public void googleSignInFromTheDashboardMenuAddsTheUserAndStoresTheMobileNumber() throws Exception {
        // With a user ID stored, closing the ad only finishes it; the next test, with none stored,
        // shows that closing it starts sign-in.
        prefs.edit().putString("lordatraUserID", "2").commit();
        LordatraPopupAd ad = launch();
        ad.findViewById(R.id.adCloseBtn).performClick();
        assertTrue(ad.isFinishing());
        // The user is logged in as "2", so this click logs out, and the click inside
        // signInWithGoogle then starts sign-in.
        MoviesDashboardFrag.login.performClick();
        signInWithGoogle("meera.k@gmail.example", "Meera K");
        // A new Google user is asked for a mobile number in req_pay_view, which is attached under
        // the content view.
        Backend.waitFor(() -> home.req_pay_view.getParent() != null);
        assertSame(home.findViewById(android.R.id.content), home.req_pay_view.getParent());
        JsonObject user = user("meera.k@gmail.example");
        // The stored ID must equal the one the stub assigned to this email.
        assertEquals(user.get("user_id").getAsString(), prefs.getString("lordatraUserID", ""));
        assertEquals("Meera K", prefs.getString("lordatraFullName", ""));

        ((EditText) home.req_pay_view.findViewById(R.id.et_mobile)).setText("9000011111");
        ((EditText) home.req_pay_view.findViewById(R.id.et_ref)).setText("9876543210");
        home.req_pay_view.findViewById(R.id.button_submit).performClick();
        // The overlay is detached once the server accepts the number.
        Backend.waitFor(() -> home.req_pay_view.getParent() == null);

        assertEquals("Logged in successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("9000011111", prefs.getString("lordatraMobNo", ""));
        assertEquals("Logout", MoviesDashboardFrag.login.getText().toString());
        assertEquals("9000011111", user.get("mobile").getAsString());
        assertEquals("1", user.get("registration_bonus").getAsString());
    }

    @Test
    public void googleSignInFromTheLaunchPopUpAdAddsTheUserAndClosesTheAd() throws Exception {
        LordatraPopupAd ad = launch();
        ad.findViewById(R.id.adCloseBtn).performClick();
        // No user is stored, so closing the ad starts sign-in for a result; receiveResult feeds
        // the picked account back to the ad.
        Intent signIn = shadowOf(ad).getNextStartedActivityForResult().intent;
        shadowOf(ad).receiveResult(signIn, Activity.RESULT_OK, account("ravi.m@gmail.example", "Ravi M"));
        // The ad finishes only after the user has been added and saved.
        Backend.waitFor(ad::isFinishing);

        assertEquals(user("ravi.m@gmail.example").get("user_id").getAsString(), LordatraConstantValues.lordatraUserID);
        assertEquals(LordatraConstantValues.lordatraUserID, prefs.getString("lordatraUserID", ""));
        home.findViewById(R.id.vertical_dots).performClick();
        assertEquals("Logout", MoviesDashboardFrag.login.getText().toString());
    }

    @Test
    public void aKnownGoogleUserWithAMobileIsLoggedInAndOneWithoutIsAskedForIt() throws Exception {
        launch();
        signInWithGoogle("asha@mail.example", "Asha Rao");
        // This user is known and has a mobile number, so no overlay is attached and login
        // completes with the stub's ID "1".
        Backend.waitFor(() -> "Logged in successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(home.req_pay_view.getParent());
        assertEquals("1", prefs.getString("lordatraUserID", ""));
        assertEquals("Logout", MoviesDashboardFrag.login.getText().toString());
        home.findViewById(R.id.post_news).performClick();
        assertEquals(LordatraPostNews.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logs out, so the next signInWithGoogle starts a new sign-in.
        MoviesDashboardFrag.login.performClick();

        signInWithGoogle("neha.singh@gmail.example", "Neha Singh");
        Backend.waitFor(() -> home.req_pay_view.getParent() != null);
        // This known user is stored as "3" but has no mobile number, so the overlay opens.
        assertEquals("3", prefs.getString("lordatraUserID", ""));
        EditText mobile = home.req_pay_view.findViewById(R.id.et_mobile);
        mobile.setText("98765");
        home.req_pay_view.findViewById(R.id.button_submit).performClick();
        // Five digits are refused on the device with a toast, so no backend wait is needed.
        assertEquals("Please enter your valid mobile no.", ShadowToast.getTextOfLatestToast());
        mobile.setText("9876543210");
        home.req_pay_view.findViewById(R.id.button_submit).performClick();
        // The number is already held by user 1, so the server refuses it and the overlay stays
        // attached.
        Backend.waitFor(() -> "Mobile no. already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(home.req_pay_view.getParent());
        // The count is unchanged, so neither sign-in added a user.
        assertEquals(3, server.state().getAsJsonArray("users").size());
    }

    @Test
    public void logoutFromTheMenuAndFromTheIconForgetsTheUser() throws Exception {
        prefs.edit().putString("lordatraUserID", "1").commit();
        launch();
        assertEquals("Logout", MoviesDashboardFrag.login.getText().toString());
        // Logging out clears the preference and the static ID and flips the button back to Login.
        MoviesDashboardFrag.login.performClick();
        assertEquals("", prefs.getString("lordatraUserID", ""));
        assertEquals("", LordatraConstantValues.lordatraUserID);
        assertEquals("Login", MoviesDashboardFrag.login.getText().toString());
        home.findViewById(R.id.post_news).performClick();
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts ensures the next assert sees a fresh toast from the upload button,
        // not the one left by post_news.
        ShadowToast.reset();
        MoviesDashboardFrag.login.getRootView().findViewById(R.id.upload_ads).performClick();
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        MoviesDashboardFrag.login.performClick();
        // A further click while logged out starts Google sign-in with RC_SIGN_IN and stores
        // nothing yet.
        assertEquals(LordatraLoginActivity.RC_SIGN_IN, shadowOf(home).getNextStartedActivityForResult().requestCode);
        assertEquals("", prefs.getString("lordatraUserID", ""));

        // A second launch with a stored user shows the logout icon, the other way to log out,
        // which hides itself once used.
        prefs.edit().putString("lordatraUserID", "1").commit();
        launch();
        View icon = home.findViewById(R.id.lordatra_logout);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals("", prefs.getString("lordatraUserID", ""));
        assertEquals("", LordatraConstantValues.lordatraUserID);
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals("Login", MoviesDashboardFrag.login.getText().toString());
    }

    // The app starts as a user starts it: the splash opens the home screen, which opens the launch pop-up ad.
    private LordatraPopupAd launch() throws Exception {
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        // Only the splash talks to the backend before it starts home; home starts the ad during
        // setup, so that intent is already queued.
        Backend.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        home = Robolectric.buildActivity(LordatraHomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        return Robolectric.buildActivity(LordatraPopupAd.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Requires a logged-out state, or the login click logs out instead of starting sign-in.
     */
    private void signInWithGoogle(String email, String name) throws Exception {
        MoviesDashboardFrag.login.performClick();
        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(signIn, Activity.RESULT_OK, account(email, name));
    }

    // What Play services hands back for the account the user picked.
    private static Intent account(String email, String name) throws Exception {
        // Email and name are spliced into the JSON unescaped, so they must not contain quotes; the
        // account is created through zaa from that JSON.
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa("{\"id\":\"1\",\"email\":\"" + email
                + "\",\"displayName\":\"" + name + "\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[\"email\"]}"));
    }

    /**
     * Linear search of the stub's users by email_id; returns null when no user has that email.
     */
    private JsonObject user(String email) {
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("email_id").getAsString().equals(email)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
