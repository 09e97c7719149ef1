/*
 * Opens the about screen and checks that the same about text is shown both in a text view and as
 * an HTML page in a web view.
 */
package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LordatraAbtUsTest {

    @Test
    public void showsTheAboutTextAsAPageAndAsText() {
        LordatraAbtUs about = Robolectric.buildActivity(LordatraAbtUs.class).setup().get();
        String text = ((TextView) about.findViewById(R.id.text_view)).getText().toString();
        assertTrue(text.startsWith("Watch hit movies, web series and short films for free."));
        // The page data is the text padded with one space on each side, so a change to either copy
        // of the about text fails here.
        assertEquals(" " + text + " ", shadowOf((WebView) about.findViewById(R.id.lordatraWebView)).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf((WebView) about.findViewById(R.id.lordatraWebView)).getLastLoadDataWithBaseURL().mimeType);
    }
}
