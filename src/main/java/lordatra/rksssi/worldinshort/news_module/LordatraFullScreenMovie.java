/*
 * Plays one video full screen with ExoPlayer. onCreate reads the intent extras, builds a Retrofit
 * client, creates the player, binds it to the layout's player view and starts playback at once.
 * The player field is shared by the lifecycle methods: onPause stops playback without freeing the
 * player, onDestroy releases it, and onBackPressed may first queue a call on restInt before
 * letting the activity close. restInt and lordatraMovieID are package-visible, and
 * LordatraFullscreenActivity reuses both.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;

/**
 * Full-screen player of "lordatraPromoVideoURL" (HLS for .m3u8, else a progressive file); back closes it.
 * With "lordatraCallAPIOnBack" "1" (a paid movie) leaving tells the server the user stopped watching "lordatraMovieID".
 */
public class LordatraFullScreenMovie extends Activity {

    /**
     * Created in onCreate and released in onDestroy; the other lifecycle methods assume onCreate
     * has already run.
     */
    SimpleExoPlayer player;
    LordatraAPIsInterface restInt;
    String lordatraMovieID;
    private String lordatraCallAPIOnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lordatra_full_screen_movie);
        // Retrofit 1 client bound to the base URL in LordatraAPIsInterface; it is built once per
        // activity instance.
        restInt = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build()
                .create(LordatraAPIsInterface.class);
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw, so this activity must be started with extras.
        Bundle extras = getIntent().getExtras();
        // Prefixing "" turns a missing extra into the text "null" instead of a null reference, so
        // Uri.parse and the .m3u8 check always get a non-null string.
        String videoURL = "" + extras.getString("lordatraPromoVideoURL");
        lordatraCallAPIOnBack = extras.getString("lordatraCallAPIOnBack");
        // Uses get rather than getString and prefixes "". An id passed as a number, for example
        // 42, becomes "42", and a missing id becomes "null".
        lordatraMovieID = "" + extras.get("lordatraMovieID");

        // Adaptive track selection lets the player switch between renditions as the measured
        // bandwidth changes, which matters for streams that offer several.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory));
        ((SimpleExoPlayerView) findViewById(R.id.lordatraVideoView)).setPlayer(player);
        // The user agent is built from the app's package name and sent with each media request
        // made through this factory.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()));
        Uri uri = Uri.parse(videoURL);
        MediaSource mediaSource;
        // The check is case-insensitive and matches anywhere in the string. "a/B.M3U8?t=1" takes
        // the HLS branch, while "movie.mp4" goes to the extractor branch.
        if (videoURL.toLowerCase().contains(".m3u8")) {
            // The arguments after the factory are a minimum loadable retry count of 1 and no event
            // handler or listener, so load errors are not reported back to this activity.
            mediaSource = new HlsMediaSource(uri, dataSourceFactory, 1, null, null);
        } else {
            // ExtractorMediaSource picks a container extractor from DefaultExtractorsFactory; the
            // two nulls mean no event handler and no error listener.
            mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        }
        player.prepare(mediaSource);
        // Playback starts as soon as enough media is buffered, with no tap needed from the user.
        player.setPlayWhenReady(true);
    }

    @Override
    public void onBackPressed() {
        // Comparing the constant to the field keeps this null-safe when the extra was not passed.
        if ("1".equals(lordatraCallAPIOnBack)) {
            UpdatePayStatusReq req = new UpdatePayStatusReq();
            req.setUserId(LordatraConstantValues.lordatraUserID);
            req.setMovie_id(lordatraMovieID);
            try {
                // The request is asynchronous and both callbacks are empty, so the activity closes
                // without waiting and a failed call is dropped silently. The try only catches
                // errors raised while queueing the call.
                restInt.lordatraDecreaseWatchingCount(req, new Callback<UpdatePayStatusRes>() {
                    @Override
                    public void success(UpdatePayStatusRes res, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after the request is queued, so the call is sent even though the activity then
        // finishes.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing rather than releasing keeps the player and its buffered media, so the position
        // is kept while the activity is in the background.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders and network resources; the player must not be used after
        // this.
        player.release();
    }
}
