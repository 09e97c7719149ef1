package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LordatraTnCTest {

    /**
     * Builds and fully starts a fresh activity for each set of extras.
     */
    private static LordatraTnC open(Intent extras) {
        return Robolectric.buildActivity(LordatraTnC.class, extras).setup().get();
    }

    @Test
    public void showsTheAssetPageTheInlineHtmlOrTheBuiltInText() throws Exception {
        LordatraTnC tnc = open(new Intent().putExtra("LordatraTnCFile", "tc- sale-Info-App-1.html"));
        assertEquals("file:///android_asset/tc- sale-Info-App-1.html", shadowOf((WebView) tnc.findViewById(R.id.adImageView)).getLastLoadedUrl());
        // Opening the asset throws if the file is absent, so the URL above names a page that
        // really ships.
        tnc.getAssets().open("tc- sale-Info-App-1.html").close();
        tnc.findViewById(R.id.adCloseBtn).performClick();
        assertTrue(tnc.isFinishing());

        // The file value "2" switches to the inline HTML in the quiz extra.
        tnc = open(new Intent().putExtra("LordatraTnCFile", "2").putExtra("LordatraQuizTC", "<p>One attempt per user.</p>"));
        assertEquals("<p>One attempt per user.</p>", shadowOf((WebView) tnc.findViewById(R.id.adImageView)).getLastLoadData().data);

        // This value replaces the web view with the text view holding the referral terms.
        tnc = open(new Intent().putExtra("LordatraTnCFile", "fromRefReg"));
        assertEquals(View.GONE, tnc.findViewById(R.id.adImageView).getVisibility());
        assertEquals(View.VISIBLE, tnc.findViewById(R.id.text_view).getVisibility());
        assertTrue(((TextView) tnc.findViewById(R.id.text_view)).getText().toString().startsWith("Referral terms"));
    }
}
