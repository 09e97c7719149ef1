/*
 * Robolectric tests cover the layer slider ad form, reached the way the app reaches it. setUp logs
 * user "1" in through AdForms and grants storage permission. open() then clicks the events button
 * on the post-your-ad chooser and builds the form from the intent the chooser starts. AdForms
 * helpers pick dates and images and walk the payment screen. Each test checks either the form's
 * widgets and toasts or the JSON array "slider_ads" in the server state, which holds two entries
 * before a post, so a stored ad appears at index 2 and a refused one leaves the size at 2.
 */
package lordatra.rksssi.worldinshort.post_layer_slider_module;

import static lordatra.rksssi.worldinshort.AdForms.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.AdForms;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraPostUrAdActivity;
import lordatra.rksssi.worldinshort.LordatraSplashActivity;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.news_module.LordatraPostNews;

@RunWith(RobolectricTestRunner.class)
public class LordatraPostLayerSliderTest {

    private StubBackend server;
    /**
     * Set by open(); a test that calls open() again replaces it.
     */
    private LordatraPostLayerSlider form;

    // Opened from the "advertise with us" chooser, which keeps the per-day price.
    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a file that is no picture decodes to nothing, as on a phone
        AdForms.login("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
    }

    /**
     * The chooser's started intent is waited for rather than read at once. Idling the main looper
     * after building the form runs posted work, such as spinner callbacks, before a test reads the
     * form.
     */
    private void open() throws Exception {
        LordatraPostUrAdActivity chooser = Robolectric.buildActivity(LordatraPostUrAdActivity.class).setup().get();
        chooser.findViewById(R.id.button_EVENTS).performClick();
        Backend.waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        form = Robolectric.buildActivity(LordatraPostLayerSlider.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test reads the resulting field error or toast right after this click.
     */
    private void post() {
        form.findViewById(R.id.button_postAd).performClick();
    }

    private EditText field(int id) {
        return form.findViewById(id);
    }

    @Test
    public void withoutTheChoosersPricesTheLaunchersPerDayRateShows() throws Exception {
        AdForms.login("1");
        // Runs the launcher until it finishes, then removes "config" from the server state before
        // the chooser opens. The form then shows the launcher's Rs. 300 per-day rate.
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        server.state().remove("config");
        open();
        assertEquals("LAYER SLIDER AD DETAILS", text(form, R.id.swtyatilliswty));
        assertEquals("Rs. 300/ day", text(form, R.id.lordatraRPD));
    }

    @Test
    public void imageIsPickedFromTheGalleryAndCanBeRemoved() throws Exception {
        // The first pick is made to fail through AdForms.pickImage with false, which gives the
        // save-error toast. The second pick succeeds and shows the preview block lordatraRL3, and
        // cancel hides it as INVISIBLE, not GONE.
        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        AdForms.pickImage(form, false);
        assertEquals("Error while save image", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        AdForms.pickImage(form, true);
        assertEquals(View.VISIBLE, form.findViewById(R.id.lordatraRL3).getVisibility());
        form.findViewById(R.id.lordatraCancel13).performClick();
        assertEquals(View.INVISIBLE, form.findViewById(R.id.lordatraRL3).getVisibility());
    }

    @Test
    public void startDateComesFromTheCalendar() {
        // The calendar month is zero-based, so 2027, 2, 1 is shown as "2027-03-01".
        AdForms.pickDate(form, 2027, 2, 1);
        assertEquals("2027-03-01", text(form, R.id.et_dt1));
    }

    @Test
    public void termsAndPostNewsOpenTheirScreens() {
        form.findViewById(R.id.lordatraTnC).performClick();
        Intent tnc = shadowOf(form).getNextStartedActivity();
        assertEquals(LordatraTnC.class.getName(), tnc.getComponent().getClassName());
        // The terms screen is told which HTML file to show through the "LordatraTnCFile" extra.
        assertEquals("Advertisers-Term-and-conditions-1.html", tnc.getStringExtra("LordatraTnCFile"));
        form.findViewById(R.id.button_advwithus007).performClick();
        assertEquals(LordatraPostNews.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachMissingFieldIsNamedInTurn() throws Exception {
        // Checks run in a fixed order: URL, days, start date, image, then terms. Each post names
        // only the first missing item; text fields report through setError, and the image and
        // terms through a toast.
        post();
        // Concatenating with "" turns a null error into "null", so a missing error fails as a
        // plain mismatch rather than a NullPointerException.
        assertEquals("Enter URL", "" + field(R.id.et_CountryET).getError());
        field(R.id.et_CountryET).setText("https://shop.example");
        post();
        assertEquals("Enter no. of days", "" + field(R.id.et_Qty).getError());
        field(R.id.et_Qty).setText("2");
        post();
        assertEquals("Enter start date", "" + field(R.id.et_dt1).getError());
        AdForms.pickDate(form, 2027, 0, 15);
        post();
        assertEquals("Upload ad image", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        AdForms.pickImage(form, true);
        post();
        assertEquals("Accept terms & conditions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAPaidSliderIsStoredForItsDaysAndTheThankYouClosesTheForm() throws Exception {
        ((Spinner) form.findViewById(R.id.et_category)).setSelection(2);
        // With spinner position 2 chosen above, the stored ad has position "4". Three days at Rs.
        // 300 per day give the base price 3 × 300 = 900 that is passed to the payment screen.
        AdForms.fill(form, "3");
        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        AdForms.pickImage(form, true);
        ShadowActivity.IntentForResult pay = AdForms.pay(form);
        assertEquals(900.0, pay.intent.getDoubleExtra("lordatraPopUpsBasePrice", 0), 0.001);

        // An unpaid result shows "Payment Failed" and stores nothing, so the array still holds its
        // two entries.
        AdForms.payUnpaid(form, pay);
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        JsonArray ads = server.state().getAsJsonArray("slider_ads");
        assertEquals(2, ads.size());

        // After a paid result with transaction T3 and the thank-you step, the new ad sits at index
        // 2 with id 203. A three-day run from 2027-01-15 ends on 2027-01-17, so the start day
        // counts as the first day.
        AdForms.paid(form, pay, "T3");
        AdForms.thankYou(form);
        JsonObject ad = ads.get(2).getAsJsonObject();
        assertEquals("203", ad.get("ad_id").getAsString());
        assertEquals("4", ad.get("position").getAsString());
        assertEquals("1", ad.get("user_id").getAsString());
        assertEquals("http://shop.example/rakhi", ad.get("ad_url").getAsString());
        assertEquals("2027-01-15", ad.get("start_date").getAsString());
        assertEquals("2027-01-17", ad.get("end_date").getAsString());
        assertEquals("T3", ad.get("transaction_id").getAsString());
        assertEquals(30, AdForms.servedHeight(ad));
    }

    @Test
    public void aBigPhotoFromACloudGalleryIsPostedScaledDown() throws Exception {
        AdForms.fill(form, "1");
        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        // A 4000 by 3000 photo is served 750 pixels high, a quarter of its height, so the form
        // scales it down before posting.
        AdForms.pick(form, AdForms.cloudPhoto(4000, 3000));
        assertEquals(View.VISIBLE, form.findViewById(R.id.lordatraRL3).getVisibility());
        AdForms.paid(form, AdForms.pay(form), "T4");
        AdForms.thankYou(form);
        assertEquals(750, AdForms.servedHeight(server.state().getAsJsonArray("slider_ads").get(2).getAsJsonObject()));
    }

    @Test
    public void aPaidAnswerWithoutATransactionIsRefused() throws Exception {
        AdForms.fill(form, "1");
        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        AdForms.pickImage(form, true);
        // A paid result without a transaction id is refused. The test waits for the toast, then
        // checks that the progress bar is hidden again, the form stays open and no ad is added.
        AdForms.paid(form, AdForms.pay(form), null);
        Backend.waitFor(() -> "Payment not done".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, form.findViewById(R.id.lordatraProgressBar).getVisibility());
        assertFalse(form.isFinishing());
        assertEquals(2, server.state().getAsJsonArray("slider_ads").size());
    }
}
