/*
 * Drives the sign-up form through field checks, the OTP dialog and OTP verification against the
 * stub backend. setUp only creates the splash activity, for the static country, state and city
 * lists the form suggests. It builds home so that MoviesDashboardFrag.login exists, and opens
 * sign-up with the from_home extra. A successful sign-up adds an unverified user with a
 * server-made OTP; entering that OTP verifies the user, logs them in and finishes the screen.
 */
package lordatra.rksssi.worldinshort.authentication_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraSplashActivity;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.news_module.LordatraHomeActivity;
import lordatra.rksssi.worldinshort.news_module.MoviesDashboardFrag;

@RunWith(RobolectricTestRunner.class)
public class LordatraSignupActivityTest {

    private StubBackend server;
    private SharedPreferences prefs;
    private LordatraSignupActivity signup;
    private LordatraHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        LordatraConstantValues.lordatraUserID = "";
        Robolectric.buildActivity(LordatraSplashActivity.class).create();
        home = Robolectric.buildActivity(LordatraHomeActivity.class).setup().get();
        signup = Robolectric.buildActivity(LordatraSignupActivity.class,
                new Intent().putExtra("from_home", "007")).setup().get();
    }

    @Test
    public void signUpWithTheRightOtpVerifiesAndLogsTheNewUserIn() throws Exception {
        // Picking a country fills the state suggestions, and picking a state fills the city
        // suggestions, so the order of these steps matters.
        text(R.id.et_name, "Kiran Patil");
        text(R.id.et_email, "kiran@mail.example");
        text(R.id.et_mobile, "9123456780");
        pick(R.id.et_country, "India");
        assertTrue(offers(R.id.et_city, "Maharashtra"));
        pick(R.id.et_city, "Maharashtra");
        assertTrue(offers(R.id.et_location, "Pune"));
        text(R.id.et_location, "Pune");
        signup.findViewById(R.id.et_gender).performClick();
        // The gender field opens a popup window; list() finds its ListView, and position 1 is
        // "Female".
        ListView menu = list((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(null, 1, 1);
        assertEquals("Female", ((TextView) signup.findViewById(R.id.et_gender)).getText().toString());
        text(R.id.et_pwd, "kiran1234");
        ((CheckBox) signup.findViewById(R.id.lordatraChkBox)).setChecked(true);
        submitAndAcceptOtpDialog();

        // The stub starts with three users, so the new one is at index 3 and is given ID "4".
        JsonObject user = server.state().getAsJsonArray("users").get(3).getAsJsonObject();
        assertEquals("0", user.get("verified").getAsString());
        assertEquals("Maharashtra", user.get("state").getAsString());
        // Reads the OTP the stub generated, as the user would receive it.
        text(signup.findViewById(R.id.otp), user.get("otp").getAsString());
        signup.findViewById(R.id.submit).performClick();
        Backend.waitFor(signup::isFinishing);

        assertEquals("Logged in successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1", user.get("verified").getAsString());
        assertEquals("4", LordatraConstantValues.lordatraUserID);
        assertEquals("4", prefs.getString("lordatraUserID", ""));
        assertEquals("Pune", prefs.getString("lordatraCity", ""));
        // The app sends its version as "1.0(1)" with the verification.
        assertEquals("1.0(1)", user.get("app_version").getAsString());
        home.findViewById(R.id.vertical_dots).performClick();
        assertEquals("Logout", MoviesDashboardFrag.login.getText().toString());
    }

    @Test
    public void eachMissingFieldTheTermsBoxAndAKnownEmailStopSignUp() throws Exception {
        // Each index pairs a field, a bad value and its error; email and mobile appear twice, once
        // empty and once malformed, e.g. index 4 puts "91234" in et_mobile and expects "Enter
        // valid mobile no.".
        int[] ids = {R.id.et_name, R.id.et_email, R.id.et_email, R.id.et_mobile, R.id.et_mobile, R.id.et_country,
                R.id.et_city, R.id.et_location, R.id.et_gender, R.id.et_pwd};
        // "Select Gender" is the unset value of the gender field.
        String[] bad = {"", "", "kiran@mail", "", "91234", "", "", "", "Select Gender", ""};
        String[] errors = {"Enter full name", "Enter email id", "Enter valid email id", "Enter mobile no.",
                "Enter valid mobile no.", "Enter country", "Enter state", "Enter city", "Select gender", "Enter password"};
        // With the fields filled and the box ticked, each pass breaks one field at a time.
        fill("kiran@mail.example", "");
        for (int i = 0; i < ids.length; i++) {
            EditText field = signup.findViewById(ids[i]);
            String good = field.getText().toString();
            field.setText(bad[i]);
            signup.findViewById(R.id.button_signup).performClick();
            // "" + turns a missing error into "null", so the assert fails with a readable value
            // instead of throwing.
            assertEquals(errors[i], "" + field.getError());
            // Restoring the good value keeps exactly one field wrong on the next click.
            field.setText(good);
        }
        ((CheckBox) signup.findViewById(R.id.lordatraChkBox)).setChecked(false);
        signup.findViewById(R.id.button_signup).performClick();
        assertEquals("Accept terms & conditions", ShadowToast.getTextOfLatestToast());

        ((CheckBox) signup.findViewById(R.id.lordatraChkBox)).setChecked(true);
        // The stored email is lowercase; this differently cased one is still refused, and the
        // count stays at 3.
        text(R.id.et_email, "Asha@mail.example");
        signup.findViewById(R.id.button_signup).performClick();
        Backend.waitFor(() -> "Email id already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.state().getAsJsonArray("users").size());
    }

    @Test
    public void aWrongOtpIsRefusedAndARefusedVerificationLeavesTheOverlayUsable() throws Exception {
        // A referral number is given here; the server later refuses it.
        fill("kiran@mail.example", "1112223334");
        submitAndAcceptOtpDialog();
        JsonObject user = server.state().getAsJsonArray("users").get(3).getAsJsonObject();
        AutoCompleteTextView otp = signup.findViewById(R.id.otp);

        // tap sends real touch events; an empty OTP is refused locally with "Enter OTP".
        tap(signup.findViewById(R.id.submit));
        assertEquals("Enter OTP", ShadowToast.getTextOfLatestToast());
        // Picks a code that cannot equal the real OTP.
        String wrong = user.get("otp").getAsString().equals("000000") ? "111111" : "000000";
        text(otp, wrong);
        signup.findViewById(R.id.submit).performClick();
        Backend.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", user.get("verified").getAsString());

        text(otp, user.get("otp").getAsString());
        signup.findViewById(R.id.submit).performClick();
        // The right OTP alone does not verify: the referral number is refused, the user stays
        // unverified and the progress bar is hidden again.
        Backend.waitFor(() -> "Invalid referral no.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", user.get("verified").getAsString());
        assertEquals(View.GONE, signup.findViewById(R.id.lordatraProgressBar1).getVisibility());
        // After the refusal the overlay still accepts input and reaches the server again, and the
        // screen stays open.
        text(otp, wrong);
        tap(signup.findViewById(R.id.submit));
        Backend.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signup.isFinishing());
    }

    private void fill(String email, String referral) {
        text(R.id.et_name, "Kiran Patil");
        text(R.id.et_email, email);
        text(R.id.et_mobile, "9123456780");
        text(R.id.et_country, "India");
        text(R.id.et_city, "Maharashtra");
        text(R.id.et_location, "Pune");
        text(R.id.et_gender, "Male");
        text(R.id.et_pwd, "kiran1234");
        text(R.id.et_ref, referral);
        ((CheckBox) signup.findViewById(R.id.lordatraChkBox)).setChecked(true);
    }

    /**
     * Waits for the confirmation dialog, presses its positive button, then idles the main looper
     * so the posted work runs before returning.
     */
    private void submitAndAcceptOtpDialog() throws Exception {
        signup.findViewById(R.id.button_signup).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void text(int id, String s) {
        text(signup.findViewById(id), s);
    }

    private void text(View field, String s) {
        ((TextView) field).setText(s);
    }

    // The user types the name and picks it from the suggestions.
    private void pick(int id, String s) {
        AutoCompleteTextView field = signup.findViewById(id);
        field.setText(s);
        // The listener is invoked directly, with null parent and view and position 0, rather than
        // through the dropdown.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /**
     * True only if the field's adapter currently holds an item equal to s.
     */
    private boolean offers(int id, String s) {
        android.widget.ListAdapter a = ((AutoCompleteTextView) signup.findViewById(id)).getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (s.equals(a.getItem(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that returns the first ListView among the descendants, checking g itself
     * only after its children; null when there is none.
     */
    private static ListView list(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            ListView l = c instanceof ListView ? (ListView) c : c instanceof ViewGroup ? list((ViewGroup) c) : null;
            if (l != null) {
                return l;
            }
        }
        return g instanceof ListView ? (ListView) g : null;
    }

    /**
     * Sends a down and an up 50 ms apart at (1, 1), then idles the main looper so the click
     * handler's posted work runs.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
