package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

/** Steps shared by the two ad forms (pop-up ad and layer slider), which have the same fields. */
public final class AdForms {

    /** Logged-in seed user 1 with the payer details the login saves. */
    public static void login(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear()
                .putString("lordatraUserID", userId).putString("lordatraFullName", "Asha Rao")
                .putString("lordatraMobNo", "9876543210").putString("lordatraEmailID", "asha@mail.example").commit();
    }

    public static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Answers the gallery pick the form just started with a 40x30 picture (or a missing file). */
    public static void pickImage(Activity form, boolean exists) throws Exception {
        File picture = new File(form.getFilesDir(), exists ? "ad.png" : "gone.png");
        if (exists) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        }
        pick(form, Uri.fromFile(picture));
    }

    /** Answers the gallery pick the form just started with this picture. */
    public static void pick(Activity form, Uri picture) {
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** A width x height camera photo as a cloud gallery serves it: a content Uri whose provider has no file path column. */
    public static Uri cloudPhoto(int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri photo = Uri.parse("content://photos.example/cloud.png");
        Robolectric.setupContentProvider(CloudPhotos.class, "photos.example");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        return photo;
    }

    /** The cloud gallery's rows: a name, no file path (its bytes are registered with the resolver). */
    public static class CloudPhotos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{uri.getLastPathSegment()});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** Taps the start date and picks a day in the calendar. */
    public static void pickDate(Activity form, int year, int month, int day) {
        form.findViewById(R.id.et_dt1).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** URL, quantity, start date, then the caller picks the image; terms accepted. */
    public static void fill(Activity form, String qty) {
        ((EditText) form.findViewById(R.id.et_CountryET)).setText("shop.example/rakhi");
        ((EditText) form.findViewById(R.id.et_Qty)).setText(qty);
        ((EditText) form.findViewById(R.id.et_ref)).setText("R7");
        pickDate(form, 2027, 0, 15);
        ((CheckBox) form.findViewById(R.id.lordatraChkBox)).setChecked(true);
    }

    /** Taps pay; returns the payment screen it starts. */
    public static ShadowActivity.IntentForResult pay(Activity form) {
        form.findViewById(R.id.button_postAd).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(LordatraPayUMoneyActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("Asha Rao", pay.intent.getStringExtra("lordatraFullName"));
        assertEquals("9876543210", pay.intent.getStringExtra("lordatraMobNo"));
        assertEquals("asha@mail.example", pay.intent.getStringExtra("lordatraEmailID"));
        return pay;
    }

    /** Runs the payment screen (its gateway never takes the money) and hands its answer back to the form. */
    public static void payUnpaid(Activity form, ShadowActivity.IntentForResult pay) {
        Activity gateway = Robolectric.buildActivity(LordatraPayUMoneyActivity.class, pay.intent).setup().get();
        shadowOf(form).receiveResult(pay.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
    }

    /** Plays the gateway's "paid" answer. */
    public static void paid(Activity form, ShadowActivity.IntentForResult pay, String txnId) {
        shadowOf(form).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("LordatraStatus", "003")
                .putExtra("LordatraTxnID", txnId));
    }

    /** The form's thank-you dialog, when showing. */
    public static AlertDialog dialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Waits for the thank-you dialog and taps Ok, which closes the form. */
    public static void thankYou(Activity form) throws Exception {
        Backend.waitFor(() -> dialog() != null);
        assertEquals("Thank you for submitting your Ad. It will be live shortly.",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(form::isFinishing);
    }

    /** The stored ad's picture as served by the backend: height of the PNG. */
    public static int servedHeight(JsonObject ad) throws Exception {
        return ImageIO.read(new java.net.URL(ad.get("img_url").getAsString())).getHeight();
    }
}
