/*
 * Robolectric tests cover the pop-up ad form, opened directly after the launcher activity has run
 * so that the per-click and per-impression prices are in place. Storage permission is not granted
 * in setUp. Choosing an image first starts a permission request, and allow() grants the permission
 * and feeds the result back through onRequestPermissionsResult before AdForms supplies the
 * picture. Tests check the rate label, the order of field checks, and the stored entry in the
 * server's "popup_ads" array. That array holds three ads before a post, so a new one lands at
 * index 3. The last test checks how the next launch serves the new ad as a house ad.
 */
package lordatra.rksssi.worldinshort.post_popup_module;

import static lordatra.rksssi.worldinshort.AdForms.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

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
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraSplashActivity;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.PopupAdsArray;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class LordatraPostPopUpAdTest {

    private StubBackend server;
    private LordatraPostPopUpAd form;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a file that is no picture decodes to nothing, as on a phone
        AdForms.login("1");
        // The launcher keeps the per-click and per-impression prices the form shows.
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        open();
    }

    /**
     * Builds the form without an intent and idles the main looper, so posted work such as spinner
     * selection callbacks has run before any assertion.
     */
    private void open() {
        form = Robolectric.buildActivity(LordatraPostPopUpAd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void chooseImage() throws Exception {
        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        // Consumes the permission request that the upload button starts, so it is not taken for a
        // later started activity.
        shadowOf(form).getNextStartedActivityForResult(); // the request
        allow();
        AdForms.pickImage(form, true);
    }

    // The user allows storage access when asked.
    private void allow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting the permission on the shadow does not call the activity back. The test invokes
        // the callback itself, with the form's request code and a granted result.
        form.onRequestPermissionsResult(LordatraPostPopUpAd.PERMISSIONS_MULTIPLE_REQUEST, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private EditText field(int id) {
        return form.findViewById(id);
    }

    @Test
    public void adTypeShowsItsRate() {
        assertEquals("POP UP AD DETAILS", text(form, R.id.swtyatilliswty));
        // The default ad type is per click at Rs. 2. Choosing type 1 and idling the looper
        // switches the label to Rs. 0.50 per impression and the quantity hint to impressions.
        assertEquals("Rs. 2/ Click", text(form, R.id.lordatraRPD));
        ((Spinner) form.findViewById(R.id.et_category1)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rs. 0.50/ Impression", text(form, R.id.lordatraRPD));
        assertEquals("No. of Impressions", field(R.id.et_Qty).getHint().toString());
    }

    @Test
    public void imageIsPickedAfterTheStoragePermissionAndCanBeRemoved() throws Exception {
        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        // Without the permission, the first click starts the system permission request instead of
        // the gallery.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
        allow();
        AdForms.pickImage(form, false);
        assertEquals("Error while save image", ShadowToast.getTextOfLatestToast());
        // A refused pick leaves the preview block INVISIBLE.
        assertEquals(View.INVISIBLE, form.findViewById(R.id.lordatraRL3).getVisibility());

        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        AdForms.pickImage(form, true);
        assertEquals(View.VISIBLE, form.findViewById(R.id.lordatraRL3).getVisibility());
        // The preview image is set asynchronously, so the test waits until the ImageView has a
        // drawable.
        Backend.waitFor(() -> ((ImageView) form.findViewById(R.id.lordatraImgView13)).getDrawable() != null);

        form.findViewById(R.id.lordatraCancel13).performClick();
        assertEquals(View.INVISIBLE, form.findViewById(R.id.lordatraRL3).getVisibility());
    }

    @Test
    public void startDateComesFromTheCalendar() {
        // January is month 0 in the calendar, which gives "2027-01-15".
        AdForms.pickDate(form, 2027, 0, 15);
        assertEquals("2027-01-15", text(form, R.id.et_dt1));
    }

    @Test
    public void termsOpenTheAdvertisersPage() {
        form.findViewById(R.id.lordatraTnC).performClick();
        Intent tnc = shadowOf(form).getNextStartedActivity();
        assertEquals(LordatraTnC.class.getName(), tnc.getComponent().getClassName());
        assertEquals("Advertisers-Term-and-conditions-1.html", tnc.getStringExtra("LordatraTnCFile"));
    }

    @Test
    public void eachMissingFieldIsNamedInTurn() throws Exception {
        form.findViewById(R.id.button_postAd).performClick();
        assertEquals("Enter URL", "" + field(R.id.et_CountryET).getError());
        field(R.id.et_CountryET).setText("shop.example");
        form.findViewById(R.id.button_postAd).performClick();
        // The quantity message follows the ad type. It reads "PPC" for per click and "impressions"
        // once type 1 is chosen, and the looper is idled so the change reaches the form first.
        assertEquals("Enter no. of PPC", "" + field(R.id.et_Qty).getError());
        ((Spinner) form.findViewById(R.id.et_category1)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.button_postAd).performClick();
        assertEquals("Enter no. of impressions", "" + field(R.id.et_Qty).getError());
        field(R.id.et_Qty).setText("10");
        form.findViewById(R.id.button_postAd).performClick();
        assertEquals("Enter start date", "" + field(R.id.et_dt1).getError());
        AdForms.pickDate(form, 2027, 0, 15);
        form.findViewById(R.id.button_postAd).performClick();
        assertEquals("Upload ad image", ShadowToast.getTextOfLatestToast());
        chooseImage();
        form.findViewById(R.id.button_postAd).performClick();
        assertEquals("Accept terms & conditions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAPaidAdIsStoredWithItsPlacementAndTypeAndBecomesAHouseAd() throws Exception {
        ((Spinner) form.findViewById(R.id.et_category)).setSelection(1);
        ((Spinner) form.findViewById(R.id.et_category1)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // With placement index 1 and type index 1 chosen above, the stored ad carries position "3"
        // and advert_opt "2". Fifty impressions at Rs. 0.50 give the base price 50 × 0.5 = 25 that
        // is passed to payment.
        AdForms.fill(form, "50");
        LocalDate today = LocalDate.now();
        // Picks today's date, with the month reduced by one for the zero-based calendar; the
        // stored start_date must equal LocalDate's ISO form of the same day.
        AdForms.pickDate(form, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        chooseImage();
        ShadowActivity.IntentForResult pay = AdForms.pay(form);
        assertEquals(25.0, pay.intent.getDoubleExtra("lordatraPopUpsBasePrice", 0), 0.001);

        // An unpaid result shows "Payment Failed" and stores nothing, so the array keeps its three
        // ads.
        AdForms.payUnpaid(form, pay);
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        JsonArray ads = server.state().getAsJsonArray("popup_ads");
        assertEquals(3, ads.size());

        // The paid ad is appended at index 3 with id 104, the payment's transaction T1 and a click
        // count of 0.
        AdForms.paid(form, pay, "T1");
        AdForms.thankYou(form);
        JsonObject ad = ads.get(3).getAsJsonObject();
        assertEquals("104", ad.get("ad_id").getAsString());
        assertEquals("1", ad.get("user_id").getAsString());
        assertEquals("http://shop.example/rakhi", ad.get("ad_url").getAsString());
        assertEquals("50", ad.get("ppc_ppi").getAsString());
        assertEquals("3", ad.get("position").getAsString());
        assertEquals("2", ad.get("advert_opt").getAsString());
        assertEquals(today.toString(), ad.get("start_date").getAsString());
        assertEquals("T1", ad.get("transaction_id").getAsString());
        assertEquals("R7", ad.get("referral_no").getAsString());
        assertEquals(0, ad.get("clicks").getAsInt());
        assertEquals(30, AdForms.servedHeight(ad));

        // the next start's configuration serves it as a house ad of its placement
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        // Running the launcher again refills LordatraConstantValues.popupAdsArray, and the new ad
        // is its last element, keeping its placement "3".
        PopupAdsArray house = LordatraConstantValues.popupAdsArray.get(LordatraConstantValues.popupAdsArray.size() - 1);
        assertEquals("104", house.getAdId());
        assertEquals("3", house.getPosition());
    }

    @Test
    public void aBigPhotoFromACloudGalleryIsPostedScaledDown() throws Exception {
        AdForms.fill(form, "5");
        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        shadowOf(form).getNextStartedActivityForResult(); // the request
        allow();
        AdForms.pick(form, AdForms.cloudPhoto(4000, 3000));
        assertEquals(View.VISIBLE, form.findViewById(R.id.lordatraRL3).getVisibility());
        AdForms.paid(form, AdForms.pay(form), "T3");
        AdForms.thankYou(form);
        // As with the slider form, a 4000 by 3000 photo is served 750 pixels high.
        assertEquals(750, AdForms.servedHeight(server.state().getAsJsonArray("popup_ads").get(3).getAsJsonObject()));
    }

    @Test
    public void aFileThatIsNoPictureIsRefusedAndAPictureGoneDuringPaymentLeavesThePaidAdPosted() throws Exception {
        AdForms.fill(form, "5");
        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        shadowOf(form).getNextStartedActivityForResult(); // the request
        allow();
        // Bytes that are not a picture, saved under a .png name, decode to nothing because setUp
        // disallows invalid image data. The form therefore shows the save error and keeps the
        // preview hidden.
        File notes = new File(form.getFilesDir(), "notes.png");
        Files.write(notes.toPath(), "no picture".getBytes());
        AdForms.pick(form, Uri.fromFile(notes));
        assertEquals("Error while save image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, form.findViewById(R.id.lordatraRL3).getVisibility());

        form.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        AdForms.pickImage(form, true);
        ShadowActivity.IntentForResult pay = AdForms.pay(form);
        // Deleting the saved ad.png after the payment screen has opened still lets the paid ad be
        // stored, with transaction T5.
        new File(form.getFilesDir(), "ad.png").delete();
        AdForms.paid(form, pay, "T5");
        AdForms.thankYou(form);
        assertEquals("T5", server.state().getAsJsonArray("popup_ads").get(3).getAsJsonObject().get("transaction_id").getAsString());
    }

    @Test
    public void anUnknownUsersAdIsRefused() throws Exception {
        // The server does not know user "99", so the form is reopened under that login and the
        // paid post fails with "User not found". The progress bar hides again, the form stays open
        // and the array keeps three ads.
        AdForms.login("99");
        open();
        AdForms.fill(form, "5");
        chooseImage();
        AdForms.paid(form, AdForms.pay(form), "T2");
        Backend.waitFor(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, form.findViewById(R.id.lordatraProgressBar).getVisibility());
        assertFalse(form.isFinishing());
        assertEquals(3, server.state().getAsJsonArray("popup_ads").size());
    }
}
