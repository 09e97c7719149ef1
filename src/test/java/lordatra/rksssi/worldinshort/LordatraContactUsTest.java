/*
 * Fills the contact screen one field at a time and clicks its send button, checking the toast each
 * missing or bad field gives, in order, and the intent started once every field passes. The
 * Lordatra extra picks the mode. With no extra the screen is a contact form sent through the email
 * chooser. "Tilli" submits a project as a chat link built from the saved user's name, email and
 * mobile. "Swty" flags content by email with a movie name.
 */
package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LordatraContactUsTest {

    /**
     * Rebuilt by open in each test, with the intent that picks the mode.
     */
    private LordatraContactUs screen;

    @Before
    public void setUp() {
        // No saved user unless a test adds one; project mode reads name, email and mobile from
        // these preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(LordatraContactUs.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    // Clicks Send and gives the message it shows.
    private String send() {
        // Reset first so that a click showing no toast yields null instead of the previous
        // message; the final send of a complete form relies on this.
        ShadowToast.reset();
        screen.findViewById(R.id.button_postAd).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void contactChecksEachFieldThenOpensTheEmailChooser() {
        open(new Intent());
        assertEquals("Enter name", send());
        type(R.id.et_shopname, "Ravi Kumar");
        type(R.id.et_adTitle, "ravi@mail");
        // An address without a dotted domain is rejected, while the same name with a domain ending
        // in .example passes.
        assertEquals("Enter valid email id", send());
        type(R.id.et_adTitle, "ravi@mail.example");
        assertEquals("Enter mobile no.", send());
        type(R.id.et_Addr, "9123456780");
        assertEquals("Enter description", send());
        type(R.id.et_desc, "The app is great");
        // No toast once every field is filled, and that is when the chooser is started.
        assertEquals(null, send());

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send email using...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        // The recipient is the app's fixed contact address, and the body lists the four fields one
        // per line as Label : value.
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hello There!!!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Name : Ravi Kumar\nEmail ID : ravi@mail.example\nMobile No. : 9123456780\nMessage : The app is great",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void projectFromASavedUserGoesToWhatsApp() throws Exception {
        // Project mode takes name, email and mobile from the saved user instead of the form, so
        // only the project name and details are asked for.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().putString("lordatraUserID", "1")
                .putString("lordatraFullName", "Asha Rao").putString("lordatraEmailID", "asha@mail.example")
                .putString("lordatraMobNo", "9876543210").commit();
        // Registers an activity under the chat app's package that handles plain-text sends and
        // https links to its API host, so the screen finds an app that can open the link.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        pm.addActivityIfNotPresent(whatsapp);
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        share.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(whatsapp, share);
        IntentFilter link = new IntentFilter(Intent.ACTION_VIEW);
        link.addCategory(Intent.CATEGORY_DEFAULT);
        link.addDataScheme("https");
        link.addDataAuthority("api.whatsapp.com", null);
        pm.addIntentFilterForActivity(whatsapp, link);

        open(new Intent().putExtra("Lordatra", "Tilli"));
        assertEquals("Submit Project", ((TextView) screen.findViewById(R.id.titleBtn)).getText().toString());
        assertEquals("Enter project name", send());
        type(R.id.et_projectName, "Short film");
        assertEquals("Enter project details", send());
        type(R.id.et_desc, "Ten minutes, Hindi");
        assertEquals(null, send());

        // The message is form-encoded into the text parameter, with spaces as +, newline as %0A,
        // colon as %3A, @ as %40 and comma as %2C, after a fixed phone parameter.
        assertEquals("https://api.whatsapp.com/send?phone=+910000000000&text=Name+%3A+Asha+Rao%0AEmail+ID+%3A+asha%40mail.example"
                        + "%0AMobile+No.+%3A+9876543210%0AProject+Name+%3A+Short+film%0AProject+Details+%3A+Ten+minutes%2C+Hindi",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void reportContentAsksForTheMovie() {
        // Flag mode reuses the project-name field for the movie name and changes its hint and the
        // title.
        open(new Intent().putExtra("Lordatra", "Swty"));
        assertEquals("Flag Content", ((TextView) screen.findViewById(R.id.titleBtn)).getText().toString());
        assertEquals("Movie Name", ((EditText) screen.findViewById(R.id.et_projectName)).getHint().toString());
        type(R.id.et_shopname, "Ravi Kumar");
        type(R.id.et_adTitle, "ravi@mail.example");
        type(R.id.et_Addr, "9123456780");
        // The movie name is checked after the three contact fields and before the description.
        assertEquals("Enter movie name", send());
        type(R.id.et_projectName, "Night Shift");
        assertEquals("Enter description", send());
        type(R.id.et_desc, "Wrong subtitles");
        send();
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject equals the screen's title, and the body adds Movie Name and Description
        // lines after the three contact lines.
        assertEquals("Flag Content", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Name : Ravi Kumar\nEmail ID : ravi@mail.example\nMobile No. : 9123456780\nMovie Name : Night Shift"
                + "\nDescription : Wrong subtitles", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
