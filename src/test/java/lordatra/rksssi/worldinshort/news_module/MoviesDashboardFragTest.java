/*
 * Checks the movies dashboard fragment against the server: its sections and cards, reloading and
 * errors, the screen each card type opens, quizzes, search, filters, the upcoming and paid lists,
 * likes, the menu and the wallet. start saves a user and builds home, then takes the dashboard
 * fragment from page 0 of the pager; startLoaded also waits for the first load. shown lays out the
 * outer RecyclerView at a fixed size and flattens it into section headers and card titles, and
 * card and open reuse that to find and click a card. Several tests change the server's shared JSON
 * state first and then wait for the screen to reflect it.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraAbtUs;
import lordatra.rksssi.worldinshort.LordatraContactUs;
import lordatra.rksssi.worldinshort.LordatraSplashActivity;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.post_popup_module.LordatraPostPopUpAd;

@RunWith(RobolectricTestRunner.class)
public class MoviesDashboardFragTest {

    /**
     * The loaded dashboard in display order; the empty entry is a card whose title view is not
     * visible.
     */
    private static final List<String> ALL = Arrays.asList("#Now Showing", "The Monsoon Letter", "", "Ghar Wapsi",
            "#Upcoming Movies", "Last Orbit", "#Web Series", "Chai Stories", "Code Red",
            "#Videos", "Street food of Old Delhi", "Behind the scenes: Night Shift", "#Surveys", "Movie night poll");

    private StubBackend server;
    private LordatraHomeActivity home;
    private MoviesDashboardFrag frag;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
    }

    // Starts home logged in as the given user ("" = logged out); the dashboard is its page 0.
    private void start(String user) {
        // The full name is saved as well, because the wallet screen is expected to show it.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit()
                .putString("lordatraUserID", user).putString("lordatraFullName", "Asha Rao").commit();
        home = Robolectric.buildActivity(LordatraHomeActivity.class).setup().get();
        // getItem(0) must return the attached instance, since view() reads frag.getView().
        frag = (MoviesDashboardFrag) ((PagerA1) LordatraHomeActivity.pager.getAdapter()).getItem(0);
    }

    private void startLoaded(String user) throws Exception {
        start(user);
        // The first load is done when the list equals ALL or, for a user with something in
        // progress, when a Continue Watching section appears.
        Backend.waitFor(() -> shown().equals(ALL) || shown().contains("#Continue Watching"));
    }

    private View view(int id) {
        return frag.getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    // What the dashboard list shows: "#" + each section title, then each card's title ("" when hidden).
    private List<String> shown() {
        RecyclerView rv = (RecyclerView) view(R.id.my_recycler_view);
        // An explicit measure and layout at 1080×20000 makes the RecyclerView bind its rows, and
        // the tall height keeps every row on screen so none is left unbound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (View row : children(rv)) {
            TextView label = (TextView) row.findViewById(R.id.section_label);
            // Rows without a section label are standalone cards, as search, filter and list
            // results appear, and add only their title.
            if (label == null) {
                out.add(title(row));
                continue;
            }
            out.add("#" + label.getText());
            for (View card : children((RecyclerView) row.findViewById(R.id.item_recycler_view))) {
                out.add(title(card));
            }
        }
        return out;
    }

    private static List<View> children(RecyclerView rv) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            list.add(rv.getChildAt(i));
        }
        return list;
    }

    private static String title(View card) {
        TextView t = (TextView) card.findViewById(R.id.lordatraMovieName);
        // A hidden title gives "", so that card still takes its place in the list.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    private View card(String title) {
        // Called only for its layout pass, so the rows are bound before they are walked.
        shown();
        List<View> cards = new ArrayList<>();
        for (View row : children((RecyclerView) view(R.id.my_recycler_view))) {
            View items = row.findViewById(R.id.item_recycler_view);
            // A row without a nested list is itself a card, so plain result lists are searched the
            // same way as sections.
            cards.addAll(items == null ? Arrays.asList(row) : children((RecyclerView) items));
        }
        for (View c : cards) {
            if (title(c).equals(title)) {
                return c;
            }
        }
        // Titles must match exactly; when two cards share a title, the first one in display order
        // is returned.
        throw new AssertionError("no card " + title);
    }

    private Intent open(String title) {
        card(title).performClick();
        // Under Robolectric the click only records the start, and the intent is read back instead
        // of a screen being launched.
        return shadowOf(home).getNextStartedActivity();
    }

    private JsonObject movie(String id) {
        // Movie IDs are 1-based positions in the movies array, so "3" is index 2. Changing this
        // object changes what the server answers next.
        return server.state().getAsJsonArray("movies").get(Integer.parseInt(id) - 1).getAsJsonObject();
    }

    private void pullToRefresh() throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field, so reflection fetches it to
        // trigger a refresh without a swipe gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(view(R.id.swipe_container))).onRefresh();
    }

    @Test
    public void sectionsLoadAndReloadFromRefreshCinemaAndNowShowing() throws Exception {
        startLoaded("");
        // Night Shift is an advertised (double-width) card: its art carries the title
        assertEquals(ALL, shown());

        // Each rename is followed by a different reload: pull to refresh, the Now Showing tab,
        // then the cinema tab. The new name appearing proves that path fetched again.
        movie("3").addProperty("Name", "Ghar Wapsi 2");
        pullToRefresh();
        Backend.waitFor(() -> shown().contains("Ghar Wapsi 2"));
        movie("3").addProperty("Name", "Ghar Wapsi 3");
        click(R.id.now_showing);
        Backend.waitFor(() -> shown().contains("Ghar Wapsi 3"));
        movie("3").addProperty("Name", "Ghar Wapsi 4");
        click(R.id.cinemaLay);
        Backend.waitFor(() -> shown().contains("Ghar Wapsi 4"));
    }

    @Test
    public void sectionsShowServerErrorAndMissingConnection() throws Exception {
        // Without the movies array the load fails with a toast starting "Error : 500", and the
        // progress bar must still be hidden.
        server.state().remove("movies");
        start("");
        Backend.waitFor(() -> ("" + ShadowToast.getTextOfLatestToast()).startsWith("Error : 500"));
        assertEquals(View.GONE, view(R.id.lordatraProgressBar).getVisibility());

        for (NetworkInfo network : ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // With every network marked disconnected, a refresh shows the connection message.
        pullToRefresh();
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsOpenTheScreenOfTheirType() throws Exception {
        startLoaded("");

        Intent movie = open("The Monsoon Letter");
        assertEquals(MoviesVerticalActivity.class.getName(), movie.getComponent().getClassName());
        // The first Now Showing card sends "1" as lordatraMoviePosForID along with its category.
        assertEquals("1", movie.getStringExtra("lordatraMoviePosForID"));
        assertEquals("now_showing", movie.getStringExtra("lordatraCategory"));
        assertFalse(movie.getBooleanExtra("isUpcomingSelected", true));
        // isUpcomingSelected tells the movie screen which list opened it. The defaults are the
        // opposite of the expected values, so a missing extra fails.
        assertTrue(open("Last Orbit").getBooleanExtra("isUpcomingSelected", false));

        Intent series = open("Chai Stories");
        assertEquals(WebSeriesActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("1", series.getStringExtra("lordatraSeriesID"));
        // Series cards open WebSeriesActivity with the series, season, start date and language of
        // the server record.
        assertEquals("2", series.getStringExtra("lordatraSeasonID"));
        assertEquals("2026-11-20", series.getStringExtra("lordatraStartDate"));
        assertEquals("Hindi", series.getStringExtra("lordatraLang"));

        Intent video = open("Street food of Old Delhi");
        assertEquals(LordatraFullscreenActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.url() + "/media/video1.mp4", video.getStringExtra("lordatraPromoVideoURL"));
        // Video cards pass type 2, the same value the fullscreen player test opens with.
        assertEquals(2, video.getIntExtra("lordatraType", 0));

        Intent poll = open("Movie night poll");
        assertEquals(PollActivity.class.getName(), poll.getComponent().getClassName());
        assertEquals("1", poll.getStringExtra("lordatraMovieID"));
    }

    @Test
    public void quizzesShowOnlyInIndiaAndOpenTheQuiz() throws Exception {
        // Quizzes are added only when the telephony network country is IN; other tests leave it
        // unset, which is why ALL has none.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkCountryIso("IN");
        start("");
        Backend.waitFor(() -> shown().contains("Weekend cinema quiz"));
        // The poll still shows next to both quizzes.
        assertTrue(shown().containsAll(Arrays.asList("Movie night poll", "Monsoon music quiz")));

        Intent quiz = open("Weekend cinema quiz");
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("2", quiz.getStringExtra("lordatraMovieID"));
    }

    @Test
    public void searchShowsMatchesAndItsClearMarkBringsBackAll() throws Exception {
        startLoaded("");
        click(R.id.searchLay);
        EditText search = (EditText) view(R.id.edtSearch);
        assertEquals(View.VISIBLE, search.getVisibility());

        search.setText("orbit");
        // Matching ignores case: "orbit" finds "Last Orbit", shown under its section header.
        Backend.waitFor(() -> shown().equals(Arrays.asList("#Upcoming Movies", "Last Orbit")));

        // An ACTION_UP at (2,2) on the field is taken as a tap on its clear mark. It hides the
        // field, shows the ad again and brings back the full list.
        search.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 2, 2, 0));
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());
        Backend.waitFor(() -> shown().equals(ALL));
    }

    @Test
    public void filterByLanguageSubtitleAndGenre() throws Exception {
        Robolectric.buildActivity(LordatraSplashActivity.class).setup();
        startLoaded("");
        click(R.id.img_search);
        // view2 is the panel the search icon opens, and fby_lang reveals its language options.
        frag.view2.findViewById(R.id.fby_lang).performClick();
        assertEquals(View.VISIBLE, frag.view2.findViewById(R.id.lang_view).getVisibility());

        // After each tap the expected list follows the languages, subtitles and genres in the
        // server's records; results appear as plain titles without section headers.
        frag.view2.findViewById(R.id.english).performClick();
        Backend.waitFor(() -> shown().equals(Arrays.asList("Night Shift")));
        frag.view2.findViewById(R.id.english_subtitle).performClick();
        Backend.waitFor(() -> shown().equals(Arrays.asList("The Monsoon Letter", "Ghar Wapsi")));
        frag.view2.findViewById(R.id.comedy).performClick();
        Backend.waitFor(() -> shown().equals(Arrays.asList("Ghar Wapsi")));
        frag.view2.findViewById(R.id.tamil).performClick();
        Backend.waitFor(() -> shown().isEmpty());
    }

    @Test
    public void upcomingAndMyListShowTheirMoviesAndOpenThem() throws Exception {
        // user 1 paid for Night Shift and is watching Ghar Wapsi; user 2 paid for The Monsoon Letter
        server.state().add("payments", JsonParser.parseString("[{\"user_id\":\"1\",\"movie_id\":\"2\"},{\"user_id\":\"2\",\"movie_id\":\"1\"}]"));
        // The payments and watching lists are added to the shared state before home starts, so the
        // first load already sees them.
        server.state().add("watching", JsonParser.parseString("[{\"userId\":\"1\",\"type\":\"movie\",\"id\":\"3\"}]"));
        // User 1 has a watching entry, so startLoaded finishes on the Continue Watching section
        // rather than on ALL.
        startLoaded("1");

        click(R.id.upcoming);
        Backend.waitFor(() -> shown().equals(Arrays.asList("Last Orbit")));
        Intent upcoming = open("Last Orbit");
        assertEquals(MoviesVerticalActivity.class.getName(), upcoming.getComponent().getClassName());
        assertEquals("4", upcoming.getStringExtra("lordatraMovieID"));
        // Upcoming cards carry the price and premiere time of movie 4's server record.
        assertEquals("99", upcoming.getStringExtra("lordatraMoviePrice"));
        assertEquals("2027-02-14 19:00:00", upcoming.getStringExtra("lordatraPremiereStartOn"));
        assertTrue(upcoming.getBooleanExtra("isUpcomingSelected", false));

        click(R.id.payments);
        // My List holds user 1's paid movie and then the one in progress; user 2's payment does
        // not appear.
        Backend.waitFor(() -> shown().equals(Arrays.asList("Night Shift", "Ghar Wapsi")));
        Intent mine = open("Ghar Wapsi");
        assertEquals("3", mine.getStringExtra("lordatraMovieID"));
        // My List cards carry the movie's HD link and set isMyListSelected.
        assertEquals(server.url() + "/media/movie3-hd.mp4", mine.getStringExtra("lordatraMovieURL"));
        assertTrue(mine.getBooleanExtra("isMyListSelected", false));
    }

    @Test
    public void likeFromACardMovesTheShownAndStoredCount() throws Exception {
        startLoaded("");
        click(R.id.upcoming);
        Backend.waitFor(() -> shown().equals(Arrays.asList("Last Orbit")));
        TextView likes = (TextView) card("Last Orbit").findViewById(R.id.lordatraLikesCount);
        // The label is the stored LikeCount followed by " Likes".
        assertEquals("18 Likes", likes.getText().toString());

        likes.performClick();
        // Both the label and the server record go from 18 to 19.
        Backend.waitFor(() -> likes.getText().toString().equals("19 Likes"));
        assertEquals("19", movie("4").get("LikeCount").getAsString());
    }

    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        // Granted beforehand so no permission prompt comes between a menu tap and the screen it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startLoaded("1");
        click(R.id.vertical_dots);

        // Each row holds the item ID, the expected screen and the expected "Lordatra" extra, null
        // when none is sent. Contact, upload and flag all open the contact screen and differ only
        // in that extra.
        Object[][] items = {{R.id.contact_us, LordatraContactUs.class, null}, {R.id.upload, LordatraContactUs.class, "Tilli"},
                {R.id.flag_content, LordatraContactUs.class, "Swty"}, {R.id.abt_us, LordatraAbtUs.class, null},
                {R.id.upload_ads, LordatraPostPopUpAd.class, null}};
        for (Object[] item : items) {
            frag.view1.findViewById((Integer) item[0]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            assertEquals(item[2], started.getStringExtra("Lordatra"));
        }
        frag.view1.findViewById(R.id.tnc).performClick();
        Intent tnc = shadowOf(home).getNextStartedActivity();
        assertEquals(LordatraTnC.class.getName(), tnc.getComponent().getClassName());
        assertEquals("tc- sale-Info-App-1.html", tnc.getStringExtra("LordatraTnCFile"));
        frag.view1.findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked, where the app link is appended.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://link.example/share"));
        frag.view1.findViewById(R.id.rate_app).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=lordatra.rksssi.worldinshort",
                shadowOf(home).getNextStartedActivity().getDataString());

        // the rewarded ad on the series strip never fills here, so nothing opens
        click(R.id.seriesLay);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void walletOpensWithTheUsersNameAndBalance() throws Exception {
        startLoaded("1");
        frag.view1.findViewById(R.id.wallet).performClick();
        Intent wallet = shadowOf(home).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());

        // Building the wallet from the captured intent shows the name saved by start and a 0.0
        // balance for this user.
        Activity screen = Robolectric.buildActivity(WalletActivity.class, wallet).setup().get();
        assertEquals("Asha Rao", ((TextView) screen.findViewById(R.id.walletName)).getText().toString());
        assertEquals("Rs. 0.0", ((TextView) screen.findViewById(R.id.walletBal)).getText().toString());
    }

    @Test
    public void loggedOutMyListAndAdPostingAskNothing() throws Exception {
        startLoaded("");
        click(R.id.payments);
        // Runs any queued main-thread work, so a load that a logged-out My List tap might start
        // would already show; the list stays at ALL.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ALL, shown());

        frag.view1.findViewById(R.id.upload_ads).performClick();
        // When logged out, ad posting shows a toast and starts no screen.
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
