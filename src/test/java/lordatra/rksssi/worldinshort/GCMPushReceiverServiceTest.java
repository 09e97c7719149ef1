/*
 * Drives the push-receiving service the way the messaging host would: each push builds the service
 * under Robolectric and hands it a data-only message. The tests then read back the notification it
 * posted and the intent saved in that notification's tap action. Each test starts with the stub
 * backend reset to its seed, saved preferences holding user "1" with an attempts limit of 3, and
 * the static user id and ads fields blanked, so a push can be seen copying the saved values in.
 * The tests check the notification's text, channel and picture, which screen each link scheme
 * opens with which extras, the fallback to the splash screen, and the broadcast the service sends.
 */
package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.news_module.LordatraFullscreenActivity;
import lordatra.rksssi.worldinshort.news_module.MoviesVerticalActivity;
import lordatra.rksssi.worldinshort.news_module.PollActivity;
import lordatra.rksssi.worldinshort.news_module.QuizActivity;
import lordatra.rksssi.worldinshort.news_module.WebSeriesActivity;

@RunWith(RobolectricTestRunner.class)
public class GCMPushReceiverServiceTest {

    /**
     * Reset for each test by Backend.get; its url builds the links and icon addresses that the
     * service opens or downloads.
     */
    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        // The service reads these saved values: a saved user id decides whether a link opens its
        // own screen or the splash, and the limit of 3 must show up in the static attempts field
        // after a push.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear()
                .putString("lordatraUserID", "1").putInt("lordatraMobileAttemptsLimit", 3).commit();
        // Blanked so the first test can see a push copy the saved id in and turn ads on; a value
        // left by an earlier test would otherwise make those checks pass without the push doing
        // anything.
        LordatraConstantValues.lordatraUserID = "";
        LordatraConstantValues.showGoogleAds = false;
    }

    /** Plays the push host: hands the service a data message, returns the posted notification. */
    private static Notification push(String... keyValues) {
        // Arguments are read as key, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its later
        // value.
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        // A new service is built and created for every push, and the message carries only data,
        // with no notification part of its own.
        Robolectric.buildService(GCMPushReceiverService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads whatever is stored under this fixed id; a push that posted nothing here gives
        // null, and the callers then fail with a NullPointerException.
        return shadowOf(nm).getNotification(11221);
    }

    /**
     * The intent saved in the PendingIntent is what a tap would start, so screens and extras are
     * checked without launching anything.
     */
    private static Intent tap(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /**
     * Only for pushes expected to open an app screen; an intent with no component, such as a plain
     * ACTION_VIEW link, throws here.
     */
    private static String target(Notification n) {
        return tap(n).getComponent().getClassName();
    }

    @Test
    public void pushPostsANotificationThatOpensItsLink() {
        // A web address as webUrl becomes an ACTION_VIEW tap intent whose data is that same
        // string.
        Notification n = push("title", "Box office", "body", "Period drama tops the week", "webUrl", server.url() + "/news/7");

        assertEquals("Box office", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Period drama tops the week", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel id comes from resources, and a channel named LordatraChannel must already be
        // registered under it, so the service creates the channel as well as posting to it.
        String channel = RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id);
        assertEquals(channel, n.getChannelId());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("LordatraChannel", nm.getNotificationChannel(channel).getName().toString());
        assertEquals(Intent.ACTION_VIEW, tap(n).getAction());
        assertEquals(server.url() + "/news/7", tap(n).getDataString());
        // The push copied the saved id "1" and limit 3 into the static fields and turned
        // showGoogleAds on, undoing what setUp blanked.
        assertEquals("1", LordatraConstantValues.lordatraUserID);
        assertEquals(3, LordatraConstantValues.lordatraMobileAttempts);
        assertTrue(LordatraConstantValues.showGoogleAds);
        // The first broadcast sent in this test carries the notification body as its message
        // extra.
        Intent bc = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("SWTYAnTILLInSWTY", bc.getAction());
        assertEquals("Period drama tops the week", bc.getStringExtra("message"));
    }

    @Test
    public void pushWithAnIconShowsTheDownloadedPicture() {
        // An icon address makes the service download that picture from the stub server and show it
        // as the big picture, with the body moved into the summary text.
        Notification n = push("title", "Last Orbit", "body", "Premiere soon", "icon", server.url() + "/images/movie4.png",
                "webUrl", "movies://4", "category", "upcoming", "status", "Upcoming");

        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("Premiere soon", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        Intent movie = tap(n);
        assertEquals(MoviesVerticalActivity.class.getName(), movie.getComponent().getClassName());
        assertTrue(movie.getBooleanExtra("isUpcomingSelected", false));
        assertEquals("upcoming", movie.getStringExtra("lordatraCategory"));
        assertEquals("4", movie.getStringExtra("lordatraMoviePosForID"));
    }

    @Test
    public void eachSchemeOpensItsScreen() {
        // With no category key, status Released leaves upcoming off and the category falls back to
        // now_showing; the position is 0 and the id is the text after the scheme.
        Intent movie = tap(push("webUrl", "movies://1", "status", "Released"));
        assertEquals(MoviesVerticalActivity.class.getName(), movie.getComponent().getClassName());
        assertFalse(movie.getBooleanExtra("isUpcomingSelected", true));
        assertEquals("now_showing", movie.getStringExtra("lordatraCategory"));
        assertFalse(movie.getBooleanExtra("isMyListSelected", true));
        assertEquals(0, movie.getIntExtra("lordatraMoviePos", -1));
        assertEquals("1", movie.getStringExtra("lordatraMoviePosForID"));

        // For series, the id comes from the link while season, start date, language and genre come
        // from their own keys; lowercase "upcoming" selects the upcoming tab here too.
        Intent series = tap(push("webUrl", "series://2", "status", "upcoming", "startDate", "2027-01-05", "seasonNo", "1",
                "language", "2", "genre", "3"));
        assertEquals(WebSeriesActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("2", series.getStringExtra("lordatraSeriesID"));
        assertEquals("1", series.getStringExtra("lordatraSeasonID"));
        assertEquals("2027-01-05", series.getStringExtra("lordatraStartDate"));
        assertEquals("2", series.getStringExtra("lordatraLang"));
        assertEquals("3", series.getStringExtra("lordatraGenre"));
        assertTrue(series.getBooleanExtra("isUpcomingSelected", false));

        Intent video = tap(push("webUrl", "videos://1", "link", server.url() + "/media/video1.mp4"));
        assertEquals(LordatraFullscreenActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.url() + "/media/video1.mp4", video.getStringExtra("lordatraPromoVideoURL"));
        assertEquals("0", video.getStringExtra("lordatraCallAPIOnBack"));
        assertEquals("1", video.getStringExtra("lordatraMovieID"));
        assertEquals(2, video.getIntExtra("lordatraType", -1));

        // Poll and quiz links both pass their id under lordatraMovieID.
        Intent poll = tap(push("webUrl", "poll://1"));
        assertEquals(PollActivity.class.getName(), poll.getComponent().getClassName());
        assertEquals("1", poll.getStringExtra("lordatraMovieID"));
        Intent quiz = tap(push("webUrl", "quiz://2"));
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("2", quiz.getStringExtra("lordatraMovieID"));

        // A push with no webUrl, and one whose scheme matches none of the ones above, both fall
        // back to the splash screen.
        assertEquals(LordatraSplashActivity.class.getName(), target(push("title", "Hello")));
        assertEquals(LordatraSplashActivity.class.getName(), target(push("webUrl", "shop://1")));
    }

    @Test
    public void withNoSavedUserEveryPushOpensTheSplash() {
        // Drops the user saved by setUp; with no saved user, even links with a known scheme open
        // the splash, with or without an icon.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().commit();

        assertEquals(LordatraSplashActivity.class.getName(), target(push("webUrl", "poll://1")));
        assertEquals(LordatraSplashActivity.class.getName(),
                target(push("webUrl", "quiz://2", "icon", server.url() + "/images/survey2.png")));
    }

    @Test
    public void pushesWithoutAStatusOrAnIdStillOpenTheirScreen() {
        // Runs every case once with an empty icon and once with a picture to fetch, so the checks
        // must hold whether or not the service has a picture to download.
        for (String icon : new String[]{"", server.url() + "/images/push.png"}) {
            // With no status key, the movie is not marked upcoming.
            assertFalse(tap(push("icon", icon, "webUrl", "movies://3")).getBooleanExtra("isUpcomingSelected", true));
            Intent series = tap(push("icon", icon, "webUrl", "series://1"));
            assertEquals(WebSeriesActivity.class.getName(), series.getComponent().getClassName());
            assertFalse(series.getBooleanExtra("isUpcomingSelected", true));
            // A scheme with nothing after it still opens its screen, and the id extra is an empty
            // string rather than left out.
            Intent bare = tap(push("icon", icon, "webUrl", "movies://"));
            assertEquals(MoviesVerticalActivity.class.getName(), bare.getComponent().getClassName());
            assertEquals("", bare.getStringExtra("lordatraMoviePosForID"));
            assertEquals("", tap(push("icon", icon, "webUrl", "series://")).getStringExtra("lordatraSeriesID"));
            for (String scheme : new String[]{"videos://", "poll://", "quiz://"}) {
                // Each of these three schemes passes its empty id under the same lordatraMovieID
                // key.
                assertEquals("", tap(push("icon", icon, "webUrl", scheme)).getStringExtra("lordatraMovieID"));
            }
        }
    }
}
