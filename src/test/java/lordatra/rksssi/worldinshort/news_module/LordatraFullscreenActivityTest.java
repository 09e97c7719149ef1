/*
 * Opens the fullscreen player with the first server video's link and type 2, then checks that the
 * ExoPlayer is loaded with that link and set to play at once. It then follows the server's
 * counters for that video: opening brings views to 231 and watchingNow to 1, and back brings
 * watchingNow to 0 and finishes the screen.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class LordatraFullscreenActivityTest {

    @Test
    public void videoPlaysItsLinkAndCountsTheView() throws Exception {
        StubBackend server = Backend.get();
        // The video object is the live record in the server state, so counters changed by the
        // activity's calls show up in it directly.
        JsonObject video = server.state().getAsJsonArray("videos").get(0).getAsJsonObject();
        // as a dashboard video card or a videos:// push opens it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LordatraFullscreenActivity.class)
                .putExtra("lordatraPromoVideoURL", video.get("link").getAsString()).putExtra("lordatraCallAPIOnBack", "0")
                .putExtra("lordatraMovieID", "1").putExtra("lordatraType", 2);
        LordatraFullscreenActivity player = Robolectric.buildActivity(LordatraFullscreenActivity.class, in).setup().get();

        SimpleExoPlayer exo = ((SimpleExoPlayerView) player.findViewById(R.id.lordatraVideoView)).getPlayer();
        // The media source must use the lordatraPromoVideoURL extra as given, here the server's
        // first video file.
        assertEquals(server.url() + "/media/video1.mp4", exo.getMediaSource().getUri().toString());
        assertTrue(exo.getPlayWhenReady());
        // The server updates the counts after the activity's call, so the test waits on them
        // instead of asserting at once.
        Backend.waitFor(() -> video.get("views").getAsInt() == 231);
        assertEquals(1, video.get("watchingNow").getAsInt());

        // Back is what reports the viewer leaving: watchingNow only drops after it, and the
        // activity finishes itself.
        player.onBackPressed();
        Backend.waitFor(() -> video.get("watchingNow").getAsInt() == 0);
        assertTrue(player.isFinishing());
    }
}
