/*
 * Checks email/password login against the stub backend. A correct login saves the user's ID, name,
 * mobile and city, sets the static user ID and turns the dashboard button to Logout. Bad input is
 * stopped field by field, and a wrong password shows the server's message while the screen stays
 * open. setUp clears preferences and the static user ID so no earlier login leaks in.
 */
package lordatra.rksssi.worldinshort.authentication_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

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
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.news_module.LordatraHomeActivity;
import lordatra.rksssi.worldinshort.news_module.MoviesDashboardFrag;

@RunWith(RobolectricTestRunner.class)
public class LordatraLoginActivityTest {

    private StubBackend server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        // The ID is a static field and keeps its value from earlier tests unless reset here.
        LordatraConstantValues.lordatraUserID = "";
    }

    @Test
    public void emailLoginSavesTheUserAndTurnsTheDashboardToLogout() throws Exception {
        // Home is built first so that MoviesDashboardFrag.login refers to its button, read before
        // and after login.
        Robolectric.buildActivity(LordatraHomeActivity.class).setup();
        assertEquals("Login", MoviesDashboardFrag.login.getText().toString());
        LordatraLoginActivity login = Robolectric.buildActivity(LordatraLoginActivity.class).setup().get();

        ((EditText) login.findViewById(R.id.login_email)).setText("asha@mail.example");
        ((EditText) login.findViewById(R.id.login_password)).setText("asha1234");
        login.findViewById(R.id.button_signin).performClick();
        // The login screen finishes only on success.
        Backend.waitFor(login::isFinishing);

        assertEquals("Logged in successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1", LordatraConstantValues.lordatraUserID);
        assertEquals("1", prefs.getString("lordatraUserID", ""));
        assertEquals("Asha Rao", prefs.getString("lordatraFullName", ""));
        assertEquals("9876543210", prefs.getString("lordatraMobNo", ""));
        assertEquals("Mumbai", prefs.getString("lordatraCity", ""));
        assertEquals("Logout", MoviesDashboardFrag.login.getText().toString());
        // The app reports "Android" as the device type in its login request.
        assertEquals("Android", user("1").get("device_type").getAsString());
    }

    @Test
    public void eachBadFieldShowsItsErrorAndAWrongPasswordTheServersMessage() throws Exception {
        LordatraLoginActivity login = Robolectric.buildActivity(LordatraLoginActivity.class).setup().get();
        EditText email = login.findViewById(R.id.login_email);
        EditText pwd = login.findViewById(R.id.login_password);
        View signIn = login.findViewById(R.id.button_signin);

        // Errors show one at a time: the empty email first, then "asha@mail" as malformed, and
        // only once the email passes, with its error cleared, the empty password.
        signIn.performClick();
        assertEquals("Enter email id", email.getError().toString());
        email.setText("asha@mail");
        signIn.performClick();
        assertEquals("Enter valid email id", email.getError().toString());
        email.setText("asha@mail.example");
        signIn.performClick();
        assertNull(email.getError());
        assertEquals("Enter password", pwd.getError().toString());

        pwd.setText("wrong");
        signIn.performClick();
        // A wrong password reaches the server; its message is shown as a toast and nothing is
        // saved.
        Backend.waitFor(() -> "Invalid password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", prefs.getString("lordatraUserID", ""));
    }

    /**
     * Maps an ID to index id - 1, so "1" reads the first user; a non-numeric ID throws
     * NumberFormatException.
     */
    private JsonObject user(String id) {
        return server.state().getAsJsonArray("users").get(Integer.parseInt(id) - 1).getAsJsonObject();
    }
}
