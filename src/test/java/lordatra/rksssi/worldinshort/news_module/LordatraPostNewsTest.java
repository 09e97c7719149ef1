/*
 * Runs the posting of a news story end to end against the server. launch saves a user, runs splash
 * and then home, and taps the post-news button. openPostNews builds the post screen from the
 * intent home started, and fill completes zone, division, title, text and reporter the way a user
 * does. The tests cover the login gate, attaching a gallery picture after the permission grant,
 * the stored record and its image size, the feed showing the new story under its zone,
 * field-by-field validation, a server error answer, and a call that cannot start. launch must come
 * before openPostNews, and both must come before the field helpers.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.AdForms;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraSplashActivity;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class LordatraPostNewsTest {

    private StubBackend server;
    private LordatraHomeActivity home;
    private LordatraPostNews post;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a file that is no picture decodes to nothing, as on a phone
    }

    // Launcher, then home on its dashboard; user "" = none saved.
    private void launch(String user) throws Exception {
        // clear is applied before putString in the same commit, so the user ID is the only value
        // left from any earlier test.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit().clear().putString("lordatraUserID", user).commit();
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        home = Robolectric.buildActivity(LordatraHomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(home).getNextStartedActivity(); // the launch pop-up ad
        // The post button starts the post screen only for a logged-in user, and openPostNews reads
        // the intent it started.
        home.findViewById(R.id.post_news).performClick();
    }

    private void openPostNews() {
        // Must follow launch: the intent comes from home's started-activity queue, so the screen
        // gets the extras home gave it.
        post = Robolectric.buildActivity(LordatraPostNews.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private EditText field(int id) {
        return post.findViewById(id);
    }

    // Picks an entry of a suggestion field as a user does: the text, then the pick.
    private void pick(int id, String text) {
        AutoCompleteTextView f = post.findViewById(id);
        f.setText(text);
        // The listener is called directly with position 0 and null parent and view, so the pick
        // handling must not need either.
        f.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    private void fill() {
        pick(R.id.et_CountryET, "India");
        // The zone's divisions are suggested.
        assertEquals(4, ((AutoCompleteTextView) post.findViewById(R.id.et_cityET)).getAdapter().getCount());
        pick(R.id.et_cityET, "South India");
        field(R.id.et_shopname).setText("Ferry service resumes in Kochi");
        field(R.id.et_desc).setText("Water metro boats are back on all routes after the monsoon break.");
        field(R.id.lordatraDTLL).setText("K. Nair");
    }

    // The screen's own (support) dialog, when one is showing.
    private AlertDialog dialog() {
        // getShownDialogs can include dialogs already dismissed, so isShowing selects the live
        // one; a framework AlertDialog is not this support class and is skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void postNewsNeedsALogin() throws Exception {
        launch("");
        // Without a saved user the tap shows only a toast and starts nothing.
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void postedStoryWithAPictureReachesItsZonesFeed() throws Exception {
        launch("1");
        openPostNews();
        fill();

        post.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        // The grant reuses the request code the screen itself sent, read back from Robolectric, so
        // the test does not depend on its value.
        post.onRequestPermissionsResult(shadowOf(post).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult gallery = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picture = new File(post.getFilesDir(), "ferry.png");
        // Writes a real 40×30 PNG to app storage; the uploaded copy is later checked for the same
        // 30-pixel height.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Hands back the file's URI as the gallery result; the preview container becomes visible
        // only if the file decodes.
        shadowOf(post).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, post.findViewById(R.id.lordatraRL3).getVisibility());

        post.findViewById(R.id.button_postAd).performClick();
        Backend.waitFor(() -> dialog() != null);
        assertEquals("Thank you for posting your news. We'll get back to you shortly.",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // The screen finishes only after the dialog's positive button is pressed.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(post::isFinishing);

        JsonArray news = server.state().getAsJsonArray("news");
        // New stories are appended, so the last entry is this post.
        JsonObject story = news.get(news.size() - 1).getAsJsonObject();
        assertEquals("Ferry service resumes in Kochi", story.get("title").getAsString());
        // The picks India and South India are stored as the IDs 1 and 2, not as their names.
        assertEquals("1", story.get("zone").getAsString());
        assertEquals("2", story.get("division").getAsString());
        assertEquals("1", story.get("user_id").getAsString());
        // A user's post is stored with send_notification "0".
        assertEquals("0", story.get("send_notification").getAsString());
        // The image field holds MIME-style Base64, which may contain line breaks, so the MIME
        // decoder is used. A 30-pixel height shows this small picture was not rescaled.
        byte[] png = Base64.getMimeDecoder().decode(story.get("image").getAsString());
        assertEquals(30, ImageIO.read(new java.io.ByteArrayInputStream(png)).getHeight());

        // The feed page loads everything once it is shown; then the zone's button reloads it.
        LordatraHomeActivity.pager.setCurrentItem(1);
        // 8 is the server's 7 stories plus this one, all shown while no zone is chosen.
        Backend.waitFor(() -> NewsFrag.results.size() == 8);
        home.findViewById(R.id.india).performClick();
        // The India button narrows the feed to that zone's 3 stories with the newest first, so the
        // new post is at index 0.
        Backend.waitFor(() -> NewsFrag.results.size() == 3);
        assertEquals("Ferry service resumes in Kochi", NewsFrag.results.get(0).getmText1());
        assertEquals("South India", NewsFrag.results.get(0).getmText5());
        // The server serves the uploaded picture as /uploads/news8.png, matching the eighth story.
        assertEquals(server.url() + "/uploads/news8.png", NewsFrag.results.get(0).getmr());
    }

    @Test
    public void aFileThatIsNoPictureIsRefusedAndABigCloudPhotoIsPostedScaledDown() throws Exception {
        launch("1");
        openPostNews();
        fill();
        // Granting in advance lets the upload button go straight to the gallery request without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File notes = new File(post.getFilesDir(), "notes.png");
        // Text bytes under a .png name. Because setUp disallows invalid image data, decoding this
        // gives nothing.
        Files.write(notes.toPath(), "no picture".getBytes());
        post.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        AdForms.pick(post, Uri.fromFile(notes));
        assertEquals("Error while save image", ShadowToast.getTextOfLatestToast());
        // A refused file leaves the preview at INVISIBLE, its state before any picture is chosen.
        assertEquals(View.INVISIBLE, post.findViewById(R.id.lordatraRL3).getVisibility());

        post.findViewById(R.id.lordatraUploadVendorSignBtn).performClick();
        // A 4000×3000 picture is scaled before upload: the stored height is 750, a quarter of
        // 3000.
        AdForms.pick(post, AdForms.cloudPhoto(4000, 3000));
        assertEquals(View.VISIBLE, post.findViewById(R.id.lordatraRL3).getVisibility());
        post.findViewById(R.id.button_postAd).performClick();
        Backend.waitFor(() -> dialog() != null);
        JsonArray news = server.state().getAsJsonArray("news");
        byte[] png = Base64.getMimeDecoder().decode(news.get(news.size() - 1).getAsJsonObject().get("image").getAsString());
        assertEquals(750, ImageIO.read(new ByteArrayInputStream(png)).getHeight());
    }

    @Test
    public void postNewsChecksItsFieldsAndReportsWhatFails() throws Exception {
        launch("99");
        openPostNews();
        // Messages and field IDs pair by index in the order the screen checks them. Each click
        // must fail on the first field still empty, which is then filled: the category gets
        // "India", a real zone, and the others get any text.
        String[] messages = {"Enter news title", "Enter news", "Enter category", "Enter reported by"};
        int[] ids = {R.id.et_shopname, R.id.et_desc, R.id.et_CountryET, R.id.lordatraDTLL};
        for (int i = 0; i < ids.length; i++) {
            post.findViewById(R.id.button_postAd).performClick();
            assertEquals(messages[i], "" + field(ids[i]).getError());
            field(ids[i]).setText(i == 2 ? "India" : "x");
        }

        // A saved user the server doesn't know: its answer is shown.
        post.findViewById(R.id.button_postAd).performClick();
        // The server does not know user 99, so its message appears as a toast and the progress bar
        // is hidden again.
        Backend.waitFor(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, post.findViewById(R.id.lordatraProgressBar).getVisibility());

        // The call can't be started.
        post.restInt = (LordatraAPIsInterface) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{LordatraAPIsInterface.class},
                (proxy, method, args) -> {
                    throw new NetworkErrorException("no network");
                });
        // With restInt replaced by a proxy that throws on every method, this click fails before
        // any request goes out, and the screen stays open with the bar hidden.
        post.findViewById(R.id.button_postAd).performClick();
        Backend.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, post.findViewById(R.id.lordatraProgressBar).getVisibility());
        assertFalse(post.isFinishing());
        // Neither failed attempt stored anything, so the server still has its 7 stories.
        assertEquals(7, server.state().getAsJsonArray("news").size());
    }
}
