/*
 * Checks that a refreshed push token travels from the token-refresh service through the
 * registration service into the login request. The login screen is built first. The refresh
 * service is then driven, the registration service it starts is run by hand on that intent, and
 * the main looper is idled. Signing in then goes to the stub backend, and the test checks that the
 * current token is in the app's static device id and stored as the second user's device_id in the
 * server state.
 */
package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.authentication_module.LordatraLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class GCMTokenRefreshListenerServiceTest {

    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void aRotatedPushTokenReachesTheLoginScreenAndIsSentAsTheDeviceId() throws Exception {
        // Set up before the token refresh, so the screen already exists when the registration
        // result is delivered through the main looper.
        LordatraLoginActivity login = Robolectric.buildActivity(LordatraLoginActivity.class).setup().get();

        GCMTokenRefreshListenerService host = Robolectric.buildService(GCMTokenRefreshListenerService.class).create().get();
        host.onTokenRefresh();
        Intent started = shadowOf(host).getNextStartedService();
        assertEquals(GCMRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the intent the refresh service
        // started is given to a built registration service and handled synchronously.
        Robolectric.buildIntentService(GCMRegistrationIntentService.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) login.findViewById(R.id.login_email)).setText("daniel@mail.example");
        ((EditText) login.findViewById(R.id.login_password)).setText("daniel1234");
        login.findViewById(R.id.button_signin).performClick();
        // The login answer comes back through a call posted to the main looper; the screen
        // finishing marks a completed sign-in.
        Backend.waitFor(login::isFinishing);

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, LordatraConstantValues.lordatraDeviceID);
        // Index 1 is the second seeded user, the one signed in here; its device_id matching the
        // token shows the login request carried it.
        assertEquals(token, server.state().getAsJsonArray("users").get(1).getAsJsonObject().get("device_id").getAsString());
    }
}
