/*
 * Drives MoviesVerticalActivity under Robolectric against the stub server and checks what the
 * movie page shows and what each control does. Each control is checked through the intents it
 * starts, its toasts and the server's JSON state. Every test opens the page through open or
 * loaded, which wait until the cast line is filled, so assertions run only after the movie's
 * details have arrived. The static helpers read a text view, the heart's drawable resource and the
 * next started intent, and movie finds a movie in the server state by its MovieId. setUp counts as
 * a signed-in user by setting the static user id and storing a name, mobile number and email in
 * LordatraPrefs; the payment test later expects these same values as extras.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import android.os.Looper;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraPayUMoneyActivity;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class MoviesVerticalActivityTest {

    /**
     * Stub server taken fresh from Backend.get() in each setUp; tests seed its state() before
     * opening a page and read it afterwards to see what the page sent.
     */
    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        // A static field, so it outlives a test; it is reset here because
        // loggedOutWatchOrLikeAsksGoogleSignIn sets it to an empty string.
        LordatraConstantValues.lordatraUserID = "1";
        // commit() writes synchronously, so the three values are stored before any page built
        // later in the test reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().putString("lordatraFullName", "Asha Rao")
                .putString("lordatraMobNo", "9876543210").putString("lordatraEmailID", "asha@mail.example").commit();
    }

    // the page as a dashboard card or a movies:// push opens it
    private MoviesVerticalActivity open(String id) throws Exception {
        // The id travels as lordatraMoviePosForID with category now_showing and position 0; the
        // upcoming test passes its id as lordatraMovieID instead, so it calls loaded directly.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MoviesVerticalActivity.class).putExtra("isUpcomingSelected", false)
                .putExtra("lordatraCategory", "now_showing").putExtra("lordatraMoviePos", 0).putExtra("lordatraMoviePosForID", id);
        // setup() takes the activity through create, start and resume before loaded waits for its
        // data.
        return loaded(Robolectric.buildActivity(MoviesVerticalActivity.class, in).setup().get());
    }

    private MoviesVerticalActivity loaded(MoviesVerticalActivity page) throws Exception {
        // The condition holds only once the cast text is longer than the "Cast: " prefix, which
        // these tests take as the sign that the movie's details are on screen.
        Backend.waitFor(() -> text(page, R.id.lordatraCast).length() > "Cast: ".length());
        return page;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int heart(Activity a) {
        // Index 0 of getCompoundDrawables is the left drawable; its Robolectric shadow reports the
        // resource it was created from, so callers compare the result with heart_empty or
        // heart_filled.
        return shadowOf(((TextView) a.findViewById(R.id.fav)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static Intent next(Activity a) throws Exception {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] got = new Intent[1];
        // Each getNextStartedActivity call removes the intent it returns, so the match is stored
        // at the moment the condition succeeds rather than fetched again.
        Backend.waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    private JsonObject movie(String id) {
        // Linear scan comparing MovieId as a string; the returned object is the server's own
        // entry, so later reads see counts the page has changed.
        for (Object m : server.state().getAsJsonArray("movies")) {
            if (((JsonObject) m).get("MovieId").getAsString().equals(id)) {
                return (JsonObject) m;
            }
        }
        // Returns null when no movie has this id.
        return null;
    }

    @Test
    public void pageShowsTheMovieAsked() throws Exception {
        MoviesVerticalActivity page = open("1");

        assertEquals("The Monsoon Letter", text(page, R.id.lordatraMovieName));
        assertEquals("Hindi", text(page, R.id.lordatraLang));
        assertEquals("Drama, Love", text(page, R.id.lordatraGenre));
        assertEquals("U", text(page, R.id.lordatraCert));
        assertEquals("Cast: Arjun Rao, Kavya Iyer", text(page, R.id.lordatraCast));
        assertEquals("Crew: Meera Joshi", text(page, R.id.lordatraCrew));
        assertEquals("120 Likes", text(page, R.id.lordatraLikesCount));
        assertEquals("Rs. 57.82", text(page, R.id.lordatraMoviePrice));
        // For an unpaid now-showing movie both the price and Watch Now stay visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.lordatraMoviePrice).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lordatraWatchNow).getVisibility());
    }

    @Test
    public void upcomingMovieShowsItsPremiereInsteadOfWatchNow() throws Exception {
        // from the Upcoming tab's list: the id comes as lordatraMovieID
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MoviesVerticalActivity.class)
                .putExtra("lordatraMovieID", "4").putExtra("isUpcomingSelected", true);
        MoviesVerticalActivity page = loaded(Robolectric.buildActivity(MoviesVerticalActivity.class, in).setup().get());

        assertEquals("Last Orbit", text(page, R.id.lordatraMovieName));
        // For an upcoming movie the price view carries the premiere time, and Watch Now is hidden.
        assertEquals("Premiere Starts On 2027-02-14 19:00:00", text(page, R.id.lordatraMoviePrice));
        assertEquals(View.GONE, page.findViewById(R.id.lordatraWatchNow).getVisibility());
    }

    @Test
    public void likeAndUnlikeMoveHeartCountAndServer() throws Exception {
        MoviesVerticalActivity page = open("1");
        assertEquals(R.drawable.heart_empty, heart(page));

        page.findViewById(R.id.fav).performClick();
        // The like goes to the server first, so the count is awaited before the heart and the
        // stored like are checked.
        Backend.waitFor(() -> text(page, R.id.lordatraLikesCount).equals("121 Likes"));
        assertEquals(R.drawable.heart_filled, heart(page));
        assertEquals("121", movie("1").get("LikeCount").getAsString());
        assertEquals(1, server.state().getAsJsonArray("likes").size());

        // a new visit shows the user's like, and the next tap takes it back
        MoviesVerticalActivity again = open("1");
        // The new page learns of the existing like only after its own request returns, so the
        // filled heart is awaited rather than asserted.
        Backend.waitFor(() -> heart(again) == R.drawable.heart_filled);
        again.findViewById(R.id.fav).performClick();
        Backend.waitFor(() -> text(again, R.id.lordatraLikesCount).equals("120 Likes"));
        assertEquals(R.drawable.heart_empty, heart(again));
        assertEquals("120", movie("1").get("LikeCount").getAsString());
        assertEquals(0, server.state().getAsJsonArray("likes").size());
    }

    @Test
    public void loggedOutWatchOrLikeAsksGoogleSignIn() throws Exception {
        // An empty user id counts as logged out.
        LordatraConstantValues.lordatraUserID = "";
        MoviesVerticalActivity page = open("1");

        page.findViewById(R.id.lordatraWatchNow).performClick();
        // Each tap starts the sign-in activity for a result with RC_SIGN_IN; the like count
        // staying at 120 shows the like tap did not reach the server.
        assertEquals(MoviesVerticalActivity.RC_SIGN_IN, shadowOf(page).getNextStartedActivityForResult().requestCode);
        page.findViewById(R.id.fav).performClick();
        assertEquals(MoviesVerticalActivity.RC_SIGN_IN, shadowOf(page).getNextStartedActivityForResult().requestCode);
        assertEquals("120", movie("1").get("LikeCount").getAsString());
    }

    @Test
    public void unpaidWatchOpensPaymentAndTheGatewaysAnswerFails() throws Exception {
        MoviesVerticalActivity page = open("1");
        page.findViewById(R.id.lordatraWatchNow).performClick();
        Intent pay = next(page);

        assertEquals(LordatraPayUMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("Asha Rao", pay.getStringExtra("lordatraFullName"));
        assertEquals("9876543210", pay.getStringExtra("lordatraMobNo"));
        assertEquals("asha@mail.example", pay.getStringExtra("lordatraEmailID"));
        assertEquals(57.82, pay.getDoubleExtra("lordatraPopUpsBasePrice", 0), 0.001);
        // Runs the gateway activity with the payment intent and hands its result code and data
        // back to the page, as a returning activity would.
        ShadowActivity gateway = shadowOf(Robolectric.buildActivity(LordatraPayUMoneyActivity.class, pay).setup().get());
        shadowOf(page).receiveResult(pay, gateway.getResultCode(), gateway.getResultIntent());

        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        // Idling the main looper for a second lets any posted step run, so the null next activity
        // and the empty payments and watching arrays show the failure stops the flow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(0, server.state().getAsJsonArray("payments").size());
        assertEquals(0, server.state().getAsJsonArray("watching").size());
    }

    @Test
    public void paidWatchRecordsPaymentAndViewThenPlaysTheMovie() throws Exception {
        MoviesVerticalActivity page = open("1");
        page.findViewById(R.id.lordatraWatchNow).performClick();
        Intent pay = next(page);
        // The gateway's answer is given by hand: RESULT_OK with status "003" and transaction id
        // T1.
        shadowOf(page).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("LordatraStatus", "003").putExtra("LordatraTxnID", "T1"));
        Intent play = next(page);

        assertEquals("Payment Success", ShadowToast.getTextOfLatestToast());
        assertEquals(LordatraFullScreenMovie.class.getName(), play.getComponent().getClassName());
        // "1" here, unlike the "0" sent for the promo, is the case in which the player's back
        // press brings watching_now back to 0, as checked at the end.
        assertEquals("1", play.getStringExtra("lordatraCallAPIOnBack"));
        JsonObject paid = server.state().getAsJsonArray("payments").get(0).getAsJsonObject();
        // The four stored fields are joined with slashes so one assertion checks user, movie,
        // amount and country together.
        assertEquals("1/1/49/India", paid.get("user_id").getAsString() + "/" + paid.get("movie_id").getAsString() + "/"
                + paid.get("amount").getAsString() + "/" + paid.get("country").getAsString());
        JsonObject watched = server.state().getAsJsonArray("watching").get(0).getAsJsonObject();
        assertEquals("1 movie 1", watched.get("userId").getAsString() + " " + watched.get("type").getAsString() + " " + watched.get("id").getAsString());
        assertEquals(1, movie("1").get("watching_now").getAsInt());

        LordatraFullScreenMovie player = Robolectric.buildActivity(LordatraFullScreenMovie.class, play).setup().get();
        SimpleExoPlayer exo = ((SimpleExoPlayerView) player.findViewById(R.id.lordatraVideoView)).getPlayer();
        // The player streams movie 1's hd file from the stub server and starts playing straight
        // away.
        assertEquals(server.url() + "/media/movie1-hd.mp4", exo.getMediaSource().getUri().toString());
        assertTrue(exo.getPlayWhenReady());
        player.onBackPressed();
        // The back press updates the server asynchronously, so the drop of watching_now to 0 is
        // awaited.
        Backend.waitFor(() -> movie("1").get("watching_now").getAsInt() == 0);
        assertTrue(player.isFinishing());
    }

    @Test
    public void paidWatchWhoseRecordFailsSaysSo() throws Exception {
        MoviesVerticalActivity page = open("1");
        page.findViewById(R.id.lordatraWatchNow).performClick();
        Intent pay = next(page);
        server.state().remove("payments"); // the server fails to store the payment
        shadowOf(page).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("LordatraStatus", "003").putExtra("LordatraTxnID", "T1"));

        // The failure reaches the user only as a toast starting "Error : ", which appears after
        // the server's answer and so is awaited.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Error : "));
    }

    @Test
    public void alreadyPaidMovieShowsNoPriceAndPlaysWithoutPaying() throws Exception {
        // Seeds a payment by user 1 for movie 2, so the page finds the movie paid and hides its
        // price once that check returns.
        server.state().getAsJsonArray("payments").add(JsonParser.parseString(
                "{\"user_id\":\"1\",\"movie_id\":\"2\",\"amount\":\"39\",\"country\":\"India\",\"date\":\"2026-01-02 10:00:00\"}"));
        MoviesVerticalActivity page = open("2");
        Backend.waitFor(() -> page.findViewById(R.id.lordatraMoviePrice).getVisibility() == View.GONE);

        page.findViewById(R.id.lordatraWatchNow).performClick();
        Intent play = next(page);

        assertEquals(LordatraFullScreenMovie.class.getName(), play.getComponent().getClassName());
        // Only the prefix is checked, so any file of movie 2 under /media passes.
        assertTrue(play.getStringExtra("lordatraPromoVideoURL").startsWith(server.url() + "/media/movie2-"));
        // The seeded payment stays the only one while one watching record is added, so playing a
        // paid movie charges nothing.
        assertEquals(1, server.state().getAsJsonArray("payments").size());
        assertEquals(1, server.state().getAsJsonArray("watching").size());

        // a free movie plays without paying too
        MoviesVerticalActivity free = open("3");
        free.findViewById(R.id.lordatraWatchNow).performClick();
        assertEquals(server.url() + "/media/movie3-hd.mp4", next(free).getStringExtra("lordatraPromoVideoURL"));
        // Movie 3 plays its hd file with the payments array still at one entry.
        assertEquals(1, server.state().getAsJsonArray("payments").size());
    }

    @Test
    public void promoPlaysInThePagePlayerItsFullScreenAndTheFullScreenPlayer() throws Exception {
        MoviesVerticalActivity page = open("1");
        SimpleExoPlayerView view = (SimpleExoPlayerView) page.findViewById(R.id.lordatraVideoView);
        String promo = server.url() + "/media/movie1-promo.mp4";
        assertEquals(promo, view.getPlayer().getMediaSource().getUri().toString());
        // The view's player holds the promo source while the activity's player field refers to a
        // player already released.
        assertTrue(((SimpleExoPlayer) page.player).isReleased());

        view.findViewById(R.id.exo_fullscreen_button).performClick();
        // The full-screen switch runs after the click, so the looper is idled before the view's
        // new player is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SimpleExoPlayer full = view.getPlayer();
        assertEquals(promo, full.getMediaSource().getUri().toString());
        assertTrue(full.getPlayWhenReady());
        view.findViewById(R.id.exo_fullscreen_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Leaving full screen puts a paused player back on the view and releases the full-screen
        // one.
        assertFalse(view.getPlayer().getPlayWhenReady());
        assertTrue(full.isReleased());

        page.findViewById(R.id.lordatraFSMode).performClick();
        Intent play = next(page);
        assertEquals(promo, play.getStringExtra("lordatraPromoVideoURL"));
        // Promo playback sends "0", the case with no watching record to end on back.
        assertEquals("0", play.getStringExtra("lordatraCallAPIOnBack"));
    }

    @Test
    public void rateAndShareTheMovieWhereThePageOffersThem() throws Exception {
        MoviesVerticalActivity page = open("1");
        RatingBar rating = (RatingBar) page.findViewById(R.id.lordatraRating);
        // Calls the listener directly with fromUser true, as a user setting four stars would; the
        // toast then shows the average and rater count the server returns.
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4, true);
        Backend.waitFor(() -> "Thanks for rating! Rated 4.0 by 1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, server.state().getAsJsonArray("ratings").get(0).getAsJsonObject().get("rating").getAsInt());

        page.findViewById(R.id.lordatraShare).performClick();
        // Share starts a chooser; EXTRA_INTENT holds the send intent with the message text.
        Intent shared = next(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch The Monsoon Letter on World InShort", shared.getStringExtra(Intent.EXTRA_TEXT));
        // The share count toast follows the server's answer, so it is awaited.
        Backend.waitFor(() -> "Shared 1 time".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.state().getAsJsonArray("shares").get(0).getAsJsonObject().get("movie_id").getAsString());

        MoviesVerticalActivity other = open("2");
        // Movie 2's page hides both rating and share.
        assertEquals(View.GONE, other.findViewById(R.id.lordatraRating).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.lordatraShare).getVisibility());
    }

    @Test
    public void creditsShowTheStorylineAndEachCreditList() throws Exception {
        MoviesVerticalActivity page = open("1");
        page.findViewById(R.id.lordatraCredits).performClick();
        Intent credits = next(page);
        // the first screen asks as it is created; another movie's credits open before its answer lands, and
        // each answer fills its own screen's list
        MoviesDesc desc = Robolectric.buildActivity(MoviesDesc.class, credits).create().get();
        ListView list = (ListView) desc.findViewById(R.id.listView);
        // The copied intent keeps every extra of the first one and only replaces lordatraMovieID
        // with "2".
        MoviesDesc other = Robolectric.buildActivity(MoviesDesc.class, new Intent(credits).putExtra("lordatraMovieID", "2")).setup().get();
        ListView otherList = (ListView) other.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter() != null && otherList.getAdapter() != null);

        assertEquals("Storyline", list.getAdapter().getItem(0));
        // Seven rows: the Storyline item first, then credit rows starting with Director at
        // position 1.
        assertEquals(7, list.getAdapter().getCount());
        View director = list.getAdapter().getView(1, null, list);
        assertEquals("Director", ((TextView) director.findViewById(R.id.lordatraHeader)).getText().toString());
        assertEquals("Meera Joshi", ((TextView) director.findViewById(R.id.lordatraValue)).getText().toString());
        View otherDirector = otherList.getAdapter().getView(1, null, otherList);
        // Movie 2's director in its own list shows the two answers were not crossed.
        assertEquals("Dev Malhotra", ((TextView) otherDirector.findViewById(R.id.lordatraValue)).getText().toString());
    }
}
