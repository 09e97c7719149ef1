/*
 * Robolectric tests of the web series page against the stub backend. open starts WebSeriesActivity
 * for a series with season, language, genre and upcoming extras, and waits for the episode list to
 * fill. The episode list shows a price next to each paid episode. The tests check the page details
 * and episode rows, likes and unlikes, playing free episodes, paying for a season through the
 * gateway's result, rating, sharing and the credits screen. next() waits for the next activity the
 * page starts, because most taps start it only after a server reply.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraPayUMoneyActivity;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class WebSeriesActivityTest {

    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        LordatraConstantValues.lordatraUserID = "1";
    }

    // the page as a dashboard series card or a series:// push opens it
    private WebSeriesActivity open(String id) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), WebSeriesActivity.class).putExtra("lordatraSeriesID", id)
                .putExtra("lordatraSeasonID", "2").putExtra("lordatraLang", "Hindi").putExtra("lordatraGenre", "Comedy")
                .putExtra("isUpcomingSelected", false);
        WebSeriesActivity page = Robolectric.buildActivity(WebSeriesActivity.class, in).setup().get();
        // The episodes arrive from the server, so open waits until the list has at least one row.
        Backend.waitFor(() -> episodes(page).getCount() > 0);
        return page;
    }

    private static ListView episodes(Activity a) {
        return (ListView) a.findViewById(R.id.lordatraEpisodes);
    }

    private static void tap(Activity a, int row) {
        // performItemClick with a null view goes straight to the list's item click listener with
        // that row as position and id.
        episodes(a).performItemClick(null, row, row);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) throws Exception {
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals; the wait ends when an intent has been started.
        Intent[] got = new Intent[1];
        Backend.waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    private JsonObject series(String id) {
        for (Object s : server.state().getAsJsonArray("series")) {
            if (((JsonObject) s).get("seriesId").getAsString().equals(id)) {
                return (JsonObject) s;
            }
        }
        // null when no series has that seriesId.
        return null;
    }

    @Test
    public void pageListsTheSeasonsAndTheirEpisodes() throws Exception {
        WebSeriesActivity page = open("1");

        assertEquals("Chai Stories", text(page, R.id.lordatraMovieName));
        assertEquals("All ages", text(page, R.id.lordatraCert));
        assertEquals("88 Likes", text(page, R.id.fav));
        // 16 rows are 8 episodes for each of two seasons: season 1 at rows 0 to 7 and season 2 at
        // rows 8 to 15; free episodes show no price.
        assertEquals(16, episodes(page).getCount());
        assertEquals("Season 1 - Episode 2", episodes(page).getItemAtPosition(1));
        assertEquals("Season 1 - Episode 3   Rs. 34.22", episodes(page).getItemAtPosition(2));
        assertEquals("Season 2 - Episode 1", episodes(page).getItemAtPosition(8));
        assertEquals("Season 2 - Episode 2   Rs. 46.02", episodes(page).getItemAtPosition(9));
    }

    @Test
    public void likeAndUnlikeMoveCountAndServer() throws Exception {
        WebSeriesActivity page = open("1");
        page.findViewById(R.id.fav).performClick();
        Backend.waitFor(() -> text(page, R.id.fav).equals("89 Likes"));
        assertEquals("89", series("1").get("likes").getAsString());

        // A new page for the same series reads the count the like stored on the server, 89, and a
        // second tap on it unlikes.
        WebSeriesActivity again = open("1");
        assertEquals("89 Likes", text(again, R.id.fav));
        again.findViewById(R.id.fav).performClick();
        Backend.waitFor(() -> text(again, R.id.fav).equals("88 Likes"));
        assertEquals("88", series("1").get("likes").getAsString());
        // The unlike moves the count back to 88 and removes the like record, leaving the server's
        // likes array empty.
        assertEquals(0, server.state().getAsJsonArray("likes").size());
    }

    @Test
    public void freeEpisodePlaysTheSeasonInThePlayer() throws Exception {
        WebSeriesActivity page = open("1");
        // Row 1 is a free episode of season 1, so the tap goes straight to the player with season
        // 1's video.
        tap(page, 1);
        Intent play = next(page);

        assertEquals(LordatraFullScreenMovie.class.getName(), play.getComponent().getClassName());
        assertEquals(server.url() + "/media/series1-s1-promo.mp4", play.getStringExtra("lordatraPromoVideoURL"));
    }

    @Test
    public void paidEpisodeAsksLoginThenRefusesTheGatewaysUnpaidAnswer() throws Exception {
        // An empty user id counts as logged out, so a paid episode shows a toast and starts
        // nothing.
        LordatraConstantValues.lordatraUserID = "";
        WebSeriesActivity page = open("1");
        tap(page, 2);
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        LordatraConstantValues.lordatraUserID = "1";
        tap(page, 2);
        Intent pay = next(page);
        assertEquals(LordatraPayUMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // The price sent to the gateway is the one shown on row 2.
        assertEquals(34.22, pay.getDoubleExtra("lordatraPopUpsBasePrice", 0), 0.001);
        ShadowActivity gateway = shadowOf(Robolectric.buildActivity(LordatraPayUMoneyActivity.class, pay).setup().get());
        // The real gateway activity is built from the page's intent, and its own result code and
        // data are handed back to the page; that result counts as a failed payment.
        shadowOf(page).receiveResult(pay, gateway.getResultCode(), gateway.getResultIntent());

        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(0, server.state().getAsJsonArray("payments").size());
    }

    @Test
    public void paidEpisodeRecordsTheSeasonPaymentThenPlays() throws Exception {
        WebSeriesActivity page = open("1");
        tap(page, 9);
        Intent pay = next(page);
        // The test hands back an OK result with a status and transaction id, which the page takes
        // as paid, records on the server and follows by playing season 2.
        shadowOf(page).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("LordatraStatus", "003").putExtra("LordatraTxnID", "T1"));
        Intent play = next(page);

        assertEquals(server.url() + "/media/series1-s2-promo.mp4", play.getStringExtra("lordatraPromoVideoURL"));
        JsonObject paid = server.state().getAsJsonArray("payments").get(0).getAsJsonObject();
        // Joining the four fields with slashes checks user 1, series 1, season 2 and amount 39 in
        // one assertion.
        assertEquals("1/1/2/39", paid.get("user_id").getAsString() + "/" + paid.get("series_id").getAsString() + "/"
                + paid.get("season_no").getAsString() + "/" + paid.get("amount").getAsString());
        // After the payment, row 9 loses its price.
        assertEquals("Season 2 - Episode 2", episodes(page).getItemAtPosition(9));
        // the season stays paid on the next visit
        assertEquals("Season 2 - Episode 8", episodes(open("1")).getItemAtPosition(15));
    }

    @Test
    public void rateAndShareTheSeries() throws Exception {
        WebSeriesActivity page = open("1");
        RatingBar rating = (RatingBar) page.findViewById(R.id.lordatraRating);
        // The rating listener is called directly as a user change to 5 stars; the toast reports
        // the new average and the number of ratings.
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 5, true);
        Backend.waitFor(() -> "Thanks for rating! Rated 5.0 by 1".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.lordatraShare).performClick();
        // The share tap starts a chooser, whose EXTRA_INTENT holds the send intent with the share
        // text.
        Intent shared = next(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch Chai Stories on World InShort", shared.getStringExtra(Intent.EXTRA_TEXT));
        Backend.waitFor(() -> "Shared 1 time".equals(ShadowToast.getTextOfLatestToast()));
        // The share is also recorded on the server against series 1.
        assertEquals("1", server.state().getAsJsonArray("shares").get(0).getAsJsonObject().get("series_id").getAsString());
    }

    @Test
    public void creditsShowTheSeriesStorylineAndCredits() throws Exception {
        WebSeriesActivity page = open("1");
        page.findViewById(R.id.lordatraCredits).performClick();
        // The credits tap starts MoviesDesc, built here from that intent, whose list fills once
        // the series details are loaded.
        MoviesDesc desc = Robolectric.buildActivity(MoviesDesc.class, next(page)).setup().get();
        ListView list = (ListView) desc.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter() != null);

        // The list has five rows: row 0 shows the storyline, and the adapter item at row 4 is the
        // label "Main Lead Actress".
        assertEquals(5, list.getAdapter().getCount());
        TextView story = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.lordatraValue);
        assertEquals("Strangers meet at one tea stall, one story an episode.", story.getText().toString());
        assertEquals("Main Lead Actress", list.getAdapter().getItem(4));
    }
}
