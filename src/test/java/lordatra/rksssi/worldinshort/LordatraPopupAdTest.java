/*
 * Runs the launch pop-up ad that home opens after the splash, against the stub backend, and reads
 * the ad's click and impression counters back from the server state. Each test resets the backend.
 * Launch then saves the given user id, runs the splash to its end, checks that home's first
 * started activity is the pop-up, and builds the pop-up from that intent. The tests cover a tap on
 * the ad, the 5 second count closing the ad, and closing with no saved user, which starts Google
 * sign-in and changes what back does.
 */
package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.news_module.LordatraHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LordatraPopupAdTest {

    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
    }

    // Launcher, then home, which opens the launch pop-up ad; user "" = none saved.
    private LordatraPopupAd launch(String user) throws Exception {
        // Clearing first means "" is the saved user id, which the app treats as no user saved.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().putString("lordatraUserID", user).commit();
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        LordatraHomeActivity home = Robolectric.buildActivity(LordatraHomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Asserted here so a change in what home starts first fails at this point instead of in a
        // later step.
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(LordatraPopupAd.class.getName(), ad.getComponent().getClassName());
        return Robolectric.buildActivity(LordatraPopupAd.class, ad).setup().get();
    }

    // The house ad 102 (position 1)'s counter on the server.
    private int count(String counter) {
        // Read from the live server state on each call, so waitFor loops see the backend's
        // updates; -1 means ad 102 is missing from the state.
        for (JsonElement e : server.state().getAsJsonArray("popup_ads")) {
            if (e.getAsJsonObject().get("ad_id").getAsString().equals("102")) {
                return e.getAsJsonObject().get(counter).getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void tapOnTheAdReportsAClickAndOpensItsAddress() throws Exception {
        LordatraPopupAd popup = launch("1");
        ImageView ad = popup.findViewById(R.id.adImageView);
        // The count starts at 5 on the timer view.
        assertEquals("5", ((TextView) popup.findViewById(R.id.lordatraTimer)).getText().toString());
        Backend.waitFor(() -> ad.getDrawable() instanceof GlideDrawable);

        ad.performClick();
        assertEquals(server.url() + "/news/6", shadowOf(popup).getNextStartedActivity().getDataString());
        // The click is reported to the backend asynchronously, so the test waits for it; a tap
        // adds no impression.
        Backend.waitFor(() -> count("clicks") == 1);
        assertEquals(0, count("impressions"));
    }

    @Test
    public void countRunsOutThenThePopUpClosesReportingAnImpression() throws Exception {
        LordatraPopupAd popup = launch("1");
        // After 3 s the count of 5 is still running; 4 s more, 7 in all, is past its end and the
        // pop-up has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(popup.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(popup.isFinishing());
        // The impression is reported only when the count runs out, and it reaches the server
        // asynchronously.
        Backend.waitFor(() -> count("impressions") == 1);
    }

    @Test
    public void closingWithNoSavedUserAsksForGoogleSignIn() throws Exception {
        LordatraPopupAd popup = launch("");
        popup.findViewById(R.id.adCloseBtn).performClick();
        // With no saved user, close starts Google sign-in for a result under RC_SIGN_IN and sets
        // fromPopupAd instead of finishing.
        ShadowActivity.IntentForResult signIn = shadowOf(popup).getNextStartedActivityForResult();
        assertEquals(LordatraPopupAd.RC_SIGN_IN, signIn.requestCode);
        assertTrue(signIn.intent.getComponent().getClassName().contains("SignInHubActivity"));
        assertTrue(popup.fromPopupAd);
        assertFalse(popup.isFinishing());
        // Closing reports an impression, just as the count running out does.
        Backend.waitFor(() -> count("impressions") == 1);

        // Back while the count runs asks again; once it has run out, back offers to leave the app.
        popup.onBackPressed();
        // Back during the count starts sign-in again.
        assertEquals(LordatraPopupAd.RC_SIGN_IN, shadowOf(popup).getNextStartedActivityForResult().requestCode);
        // 7 s is past the count of 5, so the next back starts the exit pop-up instead of sign-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(popup.isFinishing());
        popup.onBackPressed();
        assertEquals(LordatraExitPopup.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
    }
}
