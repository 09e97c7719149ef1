/*
 * Starts the app from its splash activity into LordatraHomeActivity and tests NewsFrag's vertical
 * news feed against the stub server. It covers card contents, filters by tag, logo, dashboard
 * category and zone fields, a story whose zone the app does not list, and image sharing after a
 * storage permission. Tests read the feed through NewsFrag's static results list and
 * verticalViewPager, and find a card's view by the fragment tag form FragmentPagerAdapter uses.
 * reload clicks a view and treats a different results list object as the sign that the feed
 * reloaded.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraSplashActivity;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class NewsFragTest {

    private StubBackend server;
    /**
     * Home activity opened from the splash's next intent; each test starts from its feed page.
     */
    private LordatraHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        // Clearing the prefs and the static news flags keeps state from an earlier test out of
        // this one.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        LordatraConstantValues.lordatraPostedNewsID = "";
        LordatraConstantValues.lordatraRefreshHome = "";
        LordatraConstantValues.lordatraFromNotif = "";
        // The launcher fills the app's lists and the ad configuration, then opens home on its dashboard.
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        // The splash finishes once it has started home, and that started intent is then used to
        // build the home activity.
        Backend.waitFor(splash::isFinishing);
        home = Robolectric.buildActivity(LordatraHomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Page 1 of home's pager holds the feed; a non-empty results list means the first fetch
        // has finished.
        LordatraHomeActivity.pager.setCurrentItem(1);
        Backend.waitFor(() -> NewsFrag.results.size() > 0);
    }

    private View card(int pos) {
        // The tag is "android:switcher:" plus the pager id and position, so card(5) finds the
        // sixth story; tests move the pager there first so that fragment has been created.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.verticalviewpager + ":" + pos).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < NewsFrag.results.size(); i++) {
            // Each result's getmText1 is the story title shown on its card.
            out.add(NewsFrag.results.get(i).getmText1());
        }
        return out;
    }

    // Clicks and waits for the feed to reload.
    private void reload(View v) throws Exception {
        // The wait compares list identity, so it ends only when NewsFrag.results refers to another
        // list object, whatever that list holds.
        final List<?> before = NewsFrag.results;
        v.performClick();
        Backend.waitFor(() -> NewsFrag.results != before);
    }

    @Test
    public void feedShowsTheServersStoriesOneCardEach() throws Exception {
        assertEquals(7, NewsFrag.results.size());
        assertEquals(7, NewsFrag.verticalViewPager.getAdapter().getCount());
        View c = card(0);
        assertEquals("Period drama tops the box office", text(c, R.id.lordatraListAdTitle));
        assertTrue(text(c, R.id.lordatraSpl).startsWith("The film crossed one hundred crore"));
        assertEquals("Cinema", text(c, R.id.hashtag1));
        assertEquals("Bollywood", text(c, R.id.hashtag2));
        assertEquals("Read Full News : Cinema desk", text(c, R.id.byText));
        assertEquals(View.VISIBLE, c.findViewById(R.id.lordatraImg).getVisibility());
        // Glide loads images asynchronously; a GlideDrawable in the view means the load completed.
        Backend.waitFor(() -> ((ImageView) c.findViewById(R.id.lordatraImg)).getDrawable() instanceof GlideDrawable);
        // The sponsor banner shows the configuration's slider ad.
        Backend.waitFor(() -> ((ImageView) c.findViewById(R.id.lordatraImg1)).getDrawable() instanceof GlideDrawable);

        // The sponsor banner opens its advert.
        c.findViewById(R.id.lordatraImg1).performClick();
        // The sponsor banner opens its advert's address, a /news/5 path on the stub server.
        assertEquals(server.url() + "/news/5", shadowOf(home).getNextStartedActivity().getDataString());
        // A story without a division shows no division tag.
        NewsFrag.verticalViewPager.setCurrentItem(1);
        // card(1) is looked up only after the pager moves to it.
        assertEquals(View.GONE, card(1).findViewById(R.id.hashtag2).getVisibility());
    }

    @Test
    public void tagsAndLogoFilterTheFeed() throws Exception {
        reload(card(0).findViewById(R.id.hashtag1));
        // Tapping a card's zone tag stores that zone's id in the static field and narrows the feed
        // to the one story in it.
        assertEquals("8", LordatraConstantValues.lordatraZoneID);
        assertEquals(Arrays.asList("Period drama tops the box office"), titles());

        reload(card(0).findViewById(R.id.lordatraLogoImg));
        // The logo clears the filter, bringing back all seven stories.
        assertEquals(7, titles().size());

        NewsFrag.verticalViewPager.setCurrentItem(5);
        assertEquals("South India", text(card(5), R.id.hashtag2));
        reload(card(5).findViewById(R.id.hashtag2));
        assertEquals(Arrays.asList("Heavy rain warning for coastal Kerala"), titles());
        // After the division filter, card 0 is the Kerala story, showing zone India.
        assertEquals("India", text(card(0), R.id.hashtag1));
    }

    @Test
    public void aStoryOfAZoneTheAppDoesNotListKeepsItsCard() throws Exception {
        for (JsonElement n : server.state().getAsJsonArray("news")) {
            if (n.getAsJsonObject().get("title").getAsString().equals("Period drama tops the box office")) {
                // Zone "99" is one the app does not list; after reloading, the card stays but its
                // zone tag is hidden.
                n.getAsJsonObject().addProperty("zone", "99");
            }
        }
        reload(card(0).findViewById(R.id.hashtag2));
        View c = card(0);
        assertEquals("Period drama tops the box office", text(c, R.id.lordatraListAdTitle));
        assertEquals(View.GONE, c.findViewById(R.id.hashtag1).getVisibility());
        assertEquals("Bollywood", text(c, R.id.hashtag2));
    }

    @Test
    public void dashboardCategoriesAndZoneFieldsFilterTheFeed() throws Exception {
        LordatraHomeActivity.pager.setCurrentItem(0);
        reload(home.findViewById(R.id.india));
        // A dashboard category also moves the home pager to the feed page.
        assertEquals(1, LordatraHomeActivity.pager.getCurrentItem());
        assertEquals(Arrays.asList("Heavy rain warning for coastal Kerala", "Metro line opens in Lucknow"), titles());

        reload(home.findViewById(R.id.cinema));
        assertEquals(Arrays.asList("Period drama tops the box office"), titles());

        reload(home.findViewById(R.id.science));
        assertEquals("No News Found", ShadowToast.getTextOfLatestToast());
        // A category with no stories shows a toast and leaves the feed with zero cards.
        assertEquals(0, NewsFrag.verticalViewPager.getAdapter().getCount());

        EditText zone = home.findViewById(R.id.et_CountryET), division = home.findViewById(R.id.et_cityET);
        home.findViewById(R.id.apply).performClick();
        // Apply with an empty zone only sets the field's error, so no reload is awaited.
        assertEquals("Enter zone", "" + zone.getError());

        zone.setText("World");
        division.setText("Europe");
        reload(home.findViewById(R.id.apply));
        assertEquals(Arrays.asList("Rail strike ends in France"), titles());
        // Applying a zone and division clears the zone field.
        assertEquals("", zone.getText().toString());
    }

    @Test
    public void storyIsSharedAsAnImageAfterTheStoragePermission() throws Exception {
        View c = card(0);
        c.findViewById(R.id.shareText).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with the platform's
        // REQUEST_PERMISSIONS action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());

        // The user allows it.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // The chooser wraps a jpeg share intent that carries a stream extra, and the card's share
        // button remains visible.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(View.VISIBLE, c.findViewById(R.id.shareText).getVisibility());
    }
}
