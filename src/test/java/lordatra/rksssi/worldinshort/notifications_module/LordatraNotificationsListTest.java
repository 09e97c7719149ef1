/*
 * Robolectric tests drive the notifications list screen against the server state returned by
 * Backend.get(). Each test edits the JSON "notifications" array in that state, opens the screen
 * with open(), and inspects cards that card() lays out and text() reads. setUp clears the
 * "LordatraPrefs" preferences and blanks three static fields of LordatraConstantValues before
 * every test. Those statics outlive a single activity, so assertions on lordatraPostedNewsID and
 * lordatraFromNotif would otherwise see values left by an earlier test. The tests cover opening
 * from the menu, an empty list, a news card that jumps to its story on the home screen, other
 * cards that open a link, and the two ways back.
 */
package lordatra.rksssi.worldinshort.notifications_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonArray;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.news_module.LordatraHomeActivity;
import lordatra.rksssi.worldinshort.news_module.LordatraMovieDetails;
import lordatra.rksssi.worldinshort.news_module.NewsFrag;

@RunWith(RobolectricTestRunner.class)
public class LordatraNotificationsListTest {

    /**
     * Its state() is a mutable JSON object; tests change it before the screen is opened, so the
     * list loads the edited data.
     */
    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        LordatraConstantValues.lordatraUserID = "";
        LordatraConstantValues.lordatraPostedNewsID = "";
        LordatraConstantValues.lordatraFromNotif = "";
    }

    /**
     * Builds the activity through its full lifecycle with the given intent, which is null when the
     * screen is opened without the menu's extra. It returns only after the progress bar is GONE,
     * so the assertions that follow see the loaded list rather than an empty adapter.
     */
    private LordatraNotificationsList open(Intent intent) throws Exception {
        LordatraNotificationsList list = Robolectric.buildActivity(LordatraNotificationsList.class, intent).setup().get();
        Backend.waitFor(() -> list.findViewById(R.id.lordatraProgressBar).getVisibility() == View.GONE);
        return list;
    }

    /**
     * The RecyclerView binds no view holders until it is measured and laid out, so this forces an
     * exact 1080 by 8000 pixel layout before looking up the holder. A position that is not bound
     * gives a null holder, and reading itemView from it throws a NullPointerException.
     */
    private static View card(LordatraNotificationsList list, int position) {
        RecyclerView rv = list.findViewById(R.id.lordatra_recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A missing id, or a view that is not a TextView, fails with an exception rather than
     * returning an empty string.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensTheListOfTheServersNotificationsAsCards() throws Exception {
        JsonArray notifications = server.state().getAsJsonArray("notifications");
        // a picture no earlier test asked Glide for (Glide is shared across tests and keeps their unfinished loads)
        notifications.get(0).getAsJsonObject().addProperty("image_path", server.url() + "/images/notification-menu.png");
        // the quiz notification loses its picture on the server
        notifications.get(2).getAsJsonObject().addProperty("image_path", "");
        // The menu on the movie details screen is a popup window, which is reached through the
        // application shadow because it is not in the activity's view tree.
        LordatraMovieDetails details = Robolectric.buildActivity(LordatraMovieDetails.class).setup().get();
        details.findViewById(R.id.vertical_dots).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.notification).performClick();
        // The started intent is only captured, not launched, and is then handed to open() so the
        // list sees exactly the "007" extra the menu set.
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals("007", started.getStringExtra("LordatraFilterFrag"));
        LordatraNotificationsList list = open(started);

        assertEquals(3, ((RecyclerView) list.findViewById(R.id.lordatra_recycler_view)).getAdapter().getItemCount());
        // The three cards use different layouts. The news card hides lordatraSpl, the offer card
        // shows both text and image, and the quiz card, whose image_path was set to "" above, has
        // its lordatraRL block GONE.
        View news = card(list, 0), offer = card(list, 1), quiz = card(list, 2);
        assertEquals("Period drama tops the box office", text(news, R.id.lordatraListAdTitle));
        assertEquals(View.GONE, news.findViewById(R.id.lordatraSpl).getVisibility());
        // Glide loads the news picture asynchronously, so the test waits until the ImageView holds
        // a GlideDrawable instead of checking at once.
        Backend.waitFor(() -> ((ImageView) news.findViewById(R.id.lordatraImg)).getDrawable() instanceof GlideDrawable);
        assertEquals("Rakhi gifts are back", text(offer, R.id.lordatraListAdTitle));
        assertEquals("Order before the 8th for delivery in India.", text(offer, R.id.lordatraSpl));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.lordatraSpl).getVisibility());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.lordatraImg).getVisibility());
        assertEquals("New quiz: Weekend cinema quiz", text(quiz, R.id.lordatraListAdTitle));
        assertEquals(View.GONE, quiz.findViewById(R.id.lordatraRL).getVisibility());
    }

    @Test
    public void emptyListSaysSo() throws Exception {
        JsonArray notifications = server.state().getAsJsonArray("notifications");
        // Removes index 0 until the size is zero, which empties the array inside the server state
        // itself; assigning a new array to the local variable would leave the state unchanged.
        while (notifications.size() > 0) {
            notifications.remove(0);
        }
        LordatraNotificationsList list = open(null);

        // With nothing to list, the screen shows this toast, and the adapter still exists with
        // zero items.
        assertEquals("No Notifications Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.lordatra_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void newsNotificationOpensHomeOnThatStory() throws Exception {
        // the user has read the feed; the notification is about a story further down it
        Robolectric.buildActivity(LordatraHomeActivity.class).setup();
        // The pager and NewsFrag.results are statics that remain after this first home activity,
        // and the later home screen and the final assertion rely on them. The test waits until the
        // feed has at least one result.
        LordatraHomeActivity.pager.setCurrentItem(1);
        Backend.waitFor(() -> NewsFrag.results != null && NewsFrag.results.size() > 0);
        // Points the first notification at news id 2, which the click must carry into
        // lordatraPostedNewsID as the string "2".
        server.state().getAsJsonArray("notifications").get(0).getAsJsonObject().addProperty("news_id", 2);
        LordatraNotificationsList list = open(null);
        card(list, 0).performClick();
        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(LordatraHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", LordatraConstantValues.lordatraPostedNewsID);

        // Opening home with the captured intent must land on pager page 1. Once
        // lordatraPostedNewsID has been consumed and cleared to "", the vertical pager must show
        // the story for id 2.
        LordatraHomeActivity homeScreen = Robolectric.buildActivity(LordatraHomeActivity.class, home).setup().get();
        assertEquals(1, LordatraHomeActivity.pager.getCurrentItem());
        Backend.waitFor(() -> LordatraConstantValues.lordatraPostedNewsID.isEmpty());
        VerticalViewPager stories = homeScreen.findViewById(R.id.verticalviewpager);
        assertEquals("Heavy rain warning for coastal Kerala", NewsFrag.results.get(stories.getCurrentItem()).getmText1());
    }

    @Test
    public void otherNotificationsOpenTheirLinkInTheBrowserIfTheyHaveOne() throws Exception {
        LordatraNotificationsList list = open(null);
        // The offer card opens ACTION_VIEW on its link, which here is an image URL under the
        // server's base URL.
        card(list, 1).performClick();
        Intent browser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "/images/rakhi1-a.png", browser.getDataString());

        // The third card starts no activity, so getNextStartedActivity returns null.
        card(list, 2).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void backReturnsToTheMenusScreenOrElseOpensHome() throws Exception {
        // With the menu's "007" extra, the hamburger only finishes the screen, starts nothing, and
        // leaves "007" in lordatraFromNotif.
        LordatraNotificationsList fromMenu = open(new Intent().putExtra("LordatraFilterFrag", "007"));
        fromMenu.findViewById(R.id.lordatraHamburger).performClick();
        assertTrue(fromMenu.isFinishing());
        assertNull(shadowOf(fromMenu).getNextStartedActivity());
        assertEquals("007", LordatraConstantValues.lordatraFromNotif);

        // Opening without the extra sets lordatraFromNotif back to "", even though the previous
        // screen left "007" there. Back then both finishes the screen and starts the home
        // activity.
        LordatraNotificationsList fromPush = open(null);
        assertEquals("", LordatraConstantValues.lordatraFromNotif);
        fromPush.onBackPressed();
        assertTrue(fromPush.isFinishing());
        assertEquals(LordatraHomeActivity.class.getName(), shadowOf(fromPush).getNextStartedActivity().getComponent().getClassName());
    }
}
