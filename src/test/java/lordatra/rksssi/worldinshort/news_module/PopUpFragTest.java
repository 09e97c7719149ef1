/*
 * Robolectric tests of the in-app browser page reached from a news story. Setup clears saved
 * preferences, runs the splash until it finishes, starts the home activity with the intent the
 * splash launched, waits for news to load and taps the "Read Full News" link on the third story.
 * The tests then check what the browser page loads, how its WebViewClient handles links, mail
 * links and load errors, and how the ad on that page reports clicks and closes to the server.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraSplashActivity;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class PopUpFragTest {

    private StubBackend server;
    private LordatraHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        // Clearing the shared preferences keeps values saved by other tests from changing what the
        // splash and home screens do.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        // The home activity is built from the splash's own next intent, so it starts with whatever
        // extras the splash passed on.
        home = Robolectric.buildActivity(LordatraHomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        LordatraHomeActivity.pager.setCurrentItem(1);
        Backend.waitFor(() -> NewsFrag.results.size() > 0);
        // "Read Full News" on the third story.
        NewsFrag.verticalViewPager.setCurrentItem(2);
        // The tag "android:switcher:<pager id>:<position>" is the name FragmentPagerAdapter gives
        // its fragments, which finds the fragment for the third story; the first clickable span in
        // its byline is the read-full-news link.
        TextView by = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.verticalviewpager + ":2")
                .getView().findViewById(R.id.byText);
        ((Spanned) by.getText()).getSpans(0, by.length(), ClickableSpan.class)[0].onClick(by);
    }

    // The house ad 102 (position 1)'s counter on the server.
    private int count(String counter) {
        for (JsonElement e : server.state().getAsJsonArray("popup_ads")) {
            if (e.getAsJsonObject().get("ad_id").getAsString().equals("102")) {
                return e.getAsJsonObject().get(counter).getAsInt();
            }
        }
        // -1 never matches the counts the tests wait for, so a missing ad keeps waitFor waiting
        // instead of passing.
        return -1;
    }

    @Test
    public void readFullNewsOpensTheStoryInThePagesBrowser() throws Exception {
        // Tapping the link moves the outer pager from the news page (1) to the browser page (2)
        // and loads the third story, news 5.
        assertEquals(2, LordatraHomeActivity.pager.getCurrentItem());
        assertEquals(server.url() + "/news/5", shadowOf(PopUpFrag.browser).getLastLoadedUrl());
        // A link in the story opens in place, a mail link in a mail app; a page that fails shows the app's own page.
        WebViewClient client = shadowOf(PopUpFrag.browser).getWebViewClient();
        client.shouldOverrideUrlLoading(PopUpFrag.browser, server.url() + "/news/3");
        assertEquals(server.url() + "/news/3", shadowOf(PopUpFrag.browser).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(PopUpFrag.browser, "mailto:desk@mail.example");
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("desk@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // After a connection error, the browser shows the bundled asset page instead of the failed
        // URL.
        client.onReceivedError(PopUpFrag.browser, WebViewClient.ERROR_CONNECT, "refused", server.url() + "/news/3");
        assertEquals("file:///android_asset/lordatra.html", shadowOf(PopUpFrag.browser).getLastLoadedUrl());
    }

    @Test
    public void storyPagesAdReportsItsClickAndItsClose() throws Exception {
        View page = ((PagerA1) LordatraHomeActivity.pager.getAdapter()).getItem(2).getView();
        page.findViewById(R.id.adImageView).performClick();
        // Clicking the ad returns the pager to the news page and opens the ad's link, news 6,
        // outside the app, then the server's click counter for ad 102 goes to 1.
        assertEquals(1, LordatraHomeActivity.pager.getCurrentItem());
        assertEquals(server.url() + "/news/6", shadowOf(home).getNextStartedActivity().getDataString());
        Backend.waitFor(() -> count("clicks") == 1);

        LordatraHomeActivity.pager.setCurrentItem(2);
        page.findViewById(R.id.adCloseBtn).performClick();
        // Closing the ad also returns to page 1 and raises only the impressions counter, leaving
        // clicks at 1.
        assertEquals(1, LordatraHomeActivity.pager.getCurrentItem());
        Backend.waitFor(() -> count("impressions") == 1);
        assertEquals(1, count("clicks"));
    }
}
