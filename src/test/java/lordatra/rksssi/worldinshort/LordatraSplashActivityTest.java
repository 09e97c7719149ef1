/*
 * Starts the splash activity against the stub backend. Online, it checks that the countries,
 * states, cities, categories, languages, pop-up ads and config are stored in
 * LordatraConstantValues and preferences. Offline, it checks that home still opens with only the
 * local lists. setUp nulls popupAdsArray and lordatraPPCRate, which are static and would otherwise
 * keep earlier values, and stores user ID "7" so the copy to the static field can be checked.
 */
package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lordatra.rksssi.worldinshort.news_module.LordatraHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LordatraSplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.get();
        LordatraConstantValues.popupAdsArray = null;
        LordatraConstantValues.lordatraPPCRate = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear()
                .putString("lordatraUserID", "7").commit();
    }

    /**
     * Shared by both tests: waits until the splash finishes, then requires that it started home
     * with the "Lordatra007" marker extra.
     */
    private Intent startSplashAndWaitForHome() throws Exception {
        final LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        Backend.waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LordatraHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lordatra007", next.getStringExtra("LordatraShowPopUpAd"));
        return next;
    }

    @Test
    public void launcherFillsTheListsAndTheConfigurationThenOpensHome() throws Exception {
        startSplashAndWaitForHome();

        assertEquals("7", LordatraConstantValues.lordatraUserID);
        // The states and cities arrays are indexed like the country list, so India's index selects
        // {"India": [states]} in the states array, and in the cities array {"India": [{state:
        // [cities]}]} for its first state.
        int india = LordatraConstantValues.lordatraCountriesStaticList.indexOf("India");
        assertTrue(india >= 0);
        String state = LordatraConstantValues.lordatraStatesArray.getJSONObject(india).getJSONArray("India").getString(0);
        assertTrue(LordatraConstantValues.lordatraCitiesArray.getJSONObject(india).getJSONArray("India")
                .getJSONObject(0).getJSONArray(state).length() > 0);
        assertEquals("India", LordatraConstantValues.lordatraCats.get(0));
        assertEquals("1", LordatraConstantValues.lordatraCatsValue.get(0));
        assertTrue(LordatraConstantValues.lordatraLangStringsList.contains("hindi"));

        PopupAdsArray ad = LordatraConstantValues.popupAdsArray.get(0);
        assertEquals("102", "" + ad.getAdId());
        assertEquals("1", ad.getPosition());
        assertEquals("2", LordatraConstantValues.lordatraPPCRate);
        // The limit comes from the stub backend's config and is stored as an int preference, not a
        // string.
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE)
                .getInt("lordatraMobileAttemptsLimit", 0));
        assertFalse(LordatraConstantValues.showGoogleAds);
    }

    @Test
    public void withoutAConnectionTheLauncherStillOpensHomeWithTheLocalLists() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network reported by the manager is set disconnected, so the splash skips all
        // requests.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }

        startSplashAndWaitForHome();

        assertNotNull(LordatraConstantValues.lordatraZonesStaticList);
        // Still the null set in setUp, since no ad request was made, while the zones list is built
        // locally.
        assertEquals(null, LordatraConstantValues.popupAdsArray);
    }
}
