/*
 * Reaches the exit pop-up the way a user would: the splash runs against the stub backend until it
 * finishes, home is built from the intent the splash started, and the back key on home starts the
 * pop-up. Each test starts with the backend reset and user "1" saved. Two tests edit the server
 * state before the splash runs, so the house ads and configuration they change are what the app
 * fetches. The tests cover the house ad picture, the No and Yes buttons, the case with no house
 * ad, and the switch to the banner.
 */
package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.news_module.LordatraHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LordatraExitPopupTest {

    private StubBackend server;
    private LordatraHomeActivity home;
    /**
     * The first activity home starts, the launch pop-up ad, kept so a test can open it under the
     * exit pop-up.
     */
    private Intent launchAd;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().putString("lordatraUserID", "1").commit();
    }

    @After
    public void tearDown() {
        // Set, it would make the next home screen that resumes end the process.
        LordatraConstantValues.fromExitPopup = false;
    }

    // Launcher, home, then the back key on home opens the exit pop-up.
    private LordatraExitPopup exitPopup() throws Exception {
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        home = Robolectric.buildActivity(LordatraHomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Taken off the queue before back is pressed, so the next started activity read afterwards
        // is the exit pop-up and not this ad.
        launchAd = shadowOf(home).getNextStartedActivity();
        home.onBackPressed();
        return Robolectric.buildActivity(LordatraExitPopup.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheHouseAdThenNoReturnsAndYesLeavesTheApp() throws Exception {
        LordatraExitPopup exit = exitPopup();
        ImageView ad = exit.findViewById(R.id.adImageView);
        assertEquals(View.GONE, exit.findViewById(R.id.adView).getVisibility());
        // Glide loads the house ad and posts the result to the main looper, so the test waits
        // until the view holds a Glide drawable.
        Backend.waitFor(() -> ad.getDrawable() instanceof GlideDrawable);

        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        // No closes only the pop-up and leaves fromExitPopup unset.
        assertFalse(LordatraConstantValues.fromExitPopup);

        // Under a launch pop-up ad still open, which closes itself on its way back (home then ends the process).
        ActivityController<LordatraPopupAd> popup = Robolectric.buildActivity(LordatraPopupAd.class, launchAd).setup().pause();
        home.onBackPressed();
        exit = Robolectric.buildActivity(LordatraExitPopup.class, shadowOf(home).getNextStartedActivity()).setup().get();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
        // Yes sets fromExitPopup, and tearDown clears it again.
        assertTrue(LordatraConstantValues.fromExitPopup);
        assertTrue(popup.resume().get().isFinishing());
    }

    @Test
    public void withNoHouseAdForItsPlaceNoSpinnerIsLeft() throws Exception {
        // Moves every house ad to position 2, leaving none for the exit pop-up's place, so the
        // pop-up must hide its spinner instead of waiting forever.
        for (JsonElement e : server.state().getAsJsonArray("popup_ads")) {
            e.getAsJsonObject().addProperty("position", "2");
        }
        LordatraExitPopup exit = exitPopup();
        assertEquals(View.GONE, exit.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void showsTheGoogleBannerWhenTheConfigurationSaysSo() throws Exception {
        // Any object under googleAds, even an empty one, switches the pop-up to the banner and
        // hides the house ad image.
        server.state().getAsJsonObject("config").add("googleAds", new JsonObject());
        LordatraExitPopup exit = exitPopup();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.adImageView).getVisibility());
    }
}
