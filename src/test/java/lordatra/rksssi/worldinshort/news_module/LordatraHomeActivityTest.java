/*
 * Drives the home activity's pager and its back-button handling. Home is built either directly or,
 * through launch, from the intent the splash screen starts once it finishes, and that path also
 * starts the launch pop-up ad. Back first steps the story browser back through its history. On the
 * dashboard it then closes the overlays one press at a time, and only then starts the exit pop-up.
 * With the static browser cleared and no network, back on the story page starts the exit pop-up at
 * once.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraExitPopup;
import lordatra.rksssi.worldinshort.LordatraSplashActivity;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class LordatraHomeActivityTest {

    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        // Clearing the prefs keeps a user ID or other value saved by an earlier test from changing
        // what home shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private LordatraHomeActivity launch() throws Exception {
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        // The splash hands over only once it finishes, and its next started intent is reused so
        // that home gets the same extras it would get in the app.
        Backend.waitFor(splash::isFinishing);
        return Robolectric.buildActivity(LordatraHomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static void assertExitPopUpStarted(LordatraHomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LordatraExitPopup.class.getName(), next.getComponent().getClassName());
        // The exit pop-up must be given position 0, and the -1 default makes a missing extra fail
        // the check.
        assertEquals(0, next.getIntExtra("lordatraPos", -1));
    }

    @Test
    public void homeOpensOnTheDashboardPage() {
        LordatraHomeActivity home = Robolectric.buildActivity(LordatraHomeActivity.class).setup().get();

        assertEquals(0, LordatraHomeActivity.pager.getCurrentItem());
        assertTrue(((PagerA1) LordatraHomeActivity.pager.getAdapter()).getItem(0) instanceof MoviesDashboardFrag);
        assertTrue(home.getSupportFragmentManager().getFragments().get(0).isResumed());
    }

    @Test
    public void backWalksTheStoryHistoryThenTheDashboardsOverlaysThenOffersToExit() throws Exception {
        LordatraHomeActivity home = launch();
        PagerA1 pages = (PagerA1) LordatraHomeActivity.pager.getAdapter();
        assertTrue(pages.getItem(1) instanceof NewsFrag);
        assertTrue(pages.getItem(2) instanceof PopUpFrag);
        // Emptying the started-activity queue here means the later getNextStartedActivity calls
        // see only what back starts.
        shadowOf(home).getNextStartedActivity(); // the launch pop-up ad
        LordatraHomeActivity.pager.setCurrentItem(1);
        // The feed page must hold stories before the test moves on to the story page.
        Backend.waitFor(() -> NewsFrag.results.size() > 0);
        LordatraHomeActivity.pager.setCurrentItem(2);
        // The browser's history (kept by the web engine): the story, then a link followed in it.
        shadowOf(PopUpFrag.browser).pushEntryToHistory(shadowOf(PopUpFrag.browser).getLastLoadedUrl());
        shadowOf(PopUpFrag.browser).pushEntryToHistory(server.url() + "/news/3");

        home.onBackPressed();
        // With history entries present, back calls goBack exactly once and the pager stays on page
        // 2 instead of leaving.
        assertEquals(1, shadowOf(PopUpFrag.browser).getGoBackInvocations());
        assertEquals(2, LordatraHomeActivity.pager.getCurrentItem());

        LordatraHomeActivity.pager.setCurrentItem(0);
        // Builds the dashboard layers that back has to unwind: showMobUI, then the opened search
        // field. Each of the next back presses undoes one layer, and the third one reaches the
        // exit pop-up.
        MoviesDashboardFrag.showMobUI();
        home.findViewById(R.id.searchLay).performClick();
        home.onBackPressed();
        assertEquals(View.GONE, MoviesDashboardFrag.req_pay_view.getVisibility());
        assertEquals(View.VISIBLE, MoviesDashboardFrag.lordatraET.getVisibility());
        home.onBackPressed();
        assertEquals(View.GONE, MoviesDashboardFrag.lordatraET.getVisibility());
        assertEquals(View.VISIBLE, MoviesDashboardFrag.mAdView.getVisibility());
        // Nothing may be started while any overlay is still open.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        assertExitPopUpStarted(home);
    }

    @Test
    public void backOnTheStoryPageOpenedOfflineOffersToExit() throws Exception {
        // The browser is static, so a previous test's instance is cleared to start the story page
        // as on a fresh, offline launch.
        PopUpFrag.browser = null;
        for (NetworkInfo n : ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(n).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        LordatraHomeActivity home = Robolectric.buildActivity(LordatraHomeActivity.class).setup().get();
        LordatraHomeActivity.pager.setCurrentItem(2);

        home.onBackPressed();
        assertExitPopUpStarted(home);
    }
}
