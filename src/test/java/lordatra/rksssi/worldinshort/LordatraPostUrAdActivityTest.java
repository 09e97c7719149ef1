/*
 * Drives the ad-type chooser screen under Robolectric against the stub backend. It checks that
 * each button stores base prices and ad lists in shared preferences and static fields before it
 * opens its form, and that the forms still open when the config answer is missing or the network
 * is down. setUp clears the "LordatraPrefs" file and resets sliderArray1 before it builds the
 * activity, so every test starts with no stored prices and no slider list. Results are read from
 * the shadow activity's queue of started intents, and getNextStartedActivity consumes them in
 * order.
 */
package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.news_module.LordatraPostNews;
import lordatra.rksssi.worldinshort.post_layer_slider_module.LordatraPostLayerSlider;
import lordatra.rksssi.worldinshort.post_popup_module.LordatraPostPopUpAd;

@RunWith(RobolectricTestRunner.class)
public class LordatraPostUrAdActivityTest {

    /**
     * Passed back through onRequestPermissionsResult, and granted to the application up front in
     * tests that must not stop at the permission prompt.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private StubBackend server;
    private SharedPreferences prefs;
    private LordatraPostUrAdActivity chooser;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
        // commit writes synchronously, so the cleared file is in place before the activity reads
        // it.
        prefs.edit().clear().commit();
        // The field is static and keeps its value from an earlier test; the offline test relies on
        // it starting as null.
        LordatraConstantValues.sliderArray1 = null;
        chooser = Robolectric.buildActivity(LordatraPostUrAdActivity.class).setup().get();
    }

    /**
     * peekNextStartedActivity leaves the intent queued while waiting; getNextStartedActivity then
     * consumes it, so each call returns the next screen only once.
     */
    private String opened() throws Exception {
        Backend.waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        return shadowOf(chooser).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void popUpAdLoadsThePricesAndOpensOnceStorageIsAllowed() throws Exception {
        chooser.findViewById(R.id.button_offresNpromos).performClick();
        // When the permission is requested, the prices and lists must already be stored, as the
        // asserts below show.
        Backend.waitFor(() -> shadowOf(chooser).getLastRequestedPermission() != null);
        assertEquals("200", prefs.getString("lordatraPopUpsBasePrice", ""));
        assertEquals("300", prefs.getString("lordatraLayersBasePrice", ""));
        assertEquals("500", prefs.getString("lordatraSponsorsBasePrice", ""));
        assertEquals("102", LordatraConstantValues.popupAdsArray.get(0).getAdId());
        assertEquals(2, LordatraConstantValues.popupAdsArray.size());
        // Built from server.url() so the expected address matches wherever the stub is listening.
        assertEquals(server.url() + "/images/slider201.png", LordatraConstantValues.sliderArray1.get(0).getImgUrl());

        // Robolectric queues the permission request as a started activity; discarding it lets the
        // next assertNull prove that a denial opens nothing.
        shadowOf(chooser).getNextStartedActivity(); // the request
        chooser.onRequestPermissionsResult(LordatraPostUrAdActivity.PERMISSIONS_MULTIPLE_REQUEST, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(chooser).getNextStartedActivity());
        chooser.onRequestPermissionsResult(LordatraPostUrAdActivity.PERMISSIONS_MULTIPLE_REQUEST, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(LordatraPostPopUpAd.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void layerSliderLoadsThePricesAndOpens() throws Exception {
        // Granting the permission beforehand means no request intent is queued, so opened()
        // returns the form itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        chooser.findViewById(R.id.button_EVENTS).performClick();
        assertEquals(LordatraPostLayerSlider.class.getName(), opened());
        assertEquals("300", prefs.getString("lordatraLayersBasePrice", ""));
    }

    @Test
    public void withoutAnAnswerTheFormsStillOpen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // With "config" gone the backend has no answer for the prices, yet the form must still
        // open.
        server.state().remove("config");
        chooser.findViewById(R.id.button_EVENTS).performClick();
        assertEquals(LordatraPostLayerSlider.class.getName(), opened());

        // Marking both Wi-Fi and mobile disconnected makes the next click open the form
        // immediately, with no wait, and with no price or slider list stored.
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) chooser.getSystemService(Context.CONNECTIVITY_SERVICE));
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            net.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    NetworkInfo.State.DISCONNECTED));
        }
        chooser.findViewById(R.id.button_offresNpromos).performClick();
        assertEquals(LordatraPostPopUpAd.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // Still empty after both the unanswered request and the offline click.
        assertEquals("", prefs.getString("lordatraLayersBasePrice", ""));
        assertNull(LordatraConstantValues.sliderArray1);
    }

    @Test
    public void contactAndPostNewsButtonsOpenTheirScreens() {
        // Both buttons start their screens synchronously, with no backend call to wait for.
        chooser.findViewById(R.id.lordatraProfServices).performClick();
        assertEquals(LordatraContactUs.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        chooser.findViewById(R.id.button_advwithus007).performClick();
        Intent post = shadowOf(chooser).getNextStartedActivity();
        assertEquals(LordatraPostNews.class.getName(), post.getComponent().getClassName());
    }
}
