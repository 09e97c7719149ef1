/*
 * Opens the story detail screen with title, text, reporter, date and image URL passed as extras;
 * setUp first runs the splash screen and waits for it to finish. The checks cover the text fields
 * and both images, and the banner opening a server news page. In the share flow, share asks for
 * storage permission, and only after the grant does a chooser start with a JPEG stream. When
 * LordatraConstantValues.sliderArray1 is emptied, the banner opens a fixed fallback page instead.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraSplashActivity;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class LordatraOffersListTest {

    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        LordatraSplashActivity splash = Robolectric.buildActivity(LordatraSplashActivity.class).setup().get();
        // The splash must finish before any story is opened. The second test later replaces
        // sliderArray1 with an empty list to reach the fallback.
        Backend.waitFor(splash::isFinishing);
    }

    private LordatraOffersList open() {
        return Robolectric.buildActivity(LordatraOffersList.class, new Intent()
                .putExtra("lordatraImgUrl", server.url() + "/images/news1.png")
                .putExtra("lordatraAdTitle", "Metro line opens in Lucknow")
                .putExtra("swtyaAdTitle1", "The new east-west metro line carried forty thousand riders.")
                .putExtra("lordatraReportedBy", "Anita Verma")
                .putExtra("lordatraPostedDate", "2026-12-10 09:15:00")).setup().get();
    }

    @Test
    public void showsTheStoryAndTheSponsorAndSharesItAsAnImage() throws Exception {
        LordatraOffersList story = open();
        assertEquals("Metro line opens in Lucknow", ((TextView) story.findViewById(R.id.lordatraListAdTitle)).getText().toString());
        assertEquals("The new east-west metro line carried forty thousand riders.", ((TextView) story.findViewById(R.id.lordatraSpl)).getText().toString());
        // Reporter and date are joined into one text: "By " plus the reporter, a newline, then the
        // date as passed.
        assertEquals("By Anita Verma\n2026-12-10 09:15:00", ((TextView) story.findViewById(R.id.byText)).getText().toString());
        // Glide loads both pictures asynchronously, so the test waits until each ImageView holds a
        // GlideDrawable.
        Backend.waitFor(() -> ((ImageView) story.findViewById(R.id.lordatraImg)).getDrawable() instanceof GlideDrawable
                && ((ImageView) story.findViewById(R.id.lordatraImg1)).getDrawable() instanceof GlideDrawable);

        story.findViewById(R.id.lordatraImg1).performClick();
        // The banner starts a view intent for the server's /news/5 page.
        assertEquals(server.url() + "/news/5", shadowOf(story).getNextStartedActivity().getDataString());

        story.findViewById(R.id.shareText).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(story).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(story).getNextStartedActivity(); // the permission request
        // The grant is delivered by hand using the activity's own request code, and sharing goes
        // on only from this callback.
        story.onRequestPermissionsResult(LordatraOffersList.PERMISSIONS_MULTIPLE_REQUEST,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(story).getNextStartedActivity();
        assertEquals("Share via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // The picture goes out as EXTRA_STREAM; only its presence is checked, not its URI.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withNoSponsorTheBannerOpensTheFallbackPage() {
        LordatraConstantValues.sliderArray1 = new ArrayList<>();
        LordatraOffersList story = open();
        story.findViewById(R.id.lordatraImg1).performClick();
        assertEquals("http://google.com/", shadowOf(story).getNextStartedActivity().getDataString());
    }
}
