/*
 * Extends the full-screen player with view counting. After the parent's onCreate has set restInt
 * and lordatraMovieID, it reads "lordatraType" and, for videos, sends two requests whose bodies
 * come from the same helper. Both requests are fire-and-forget, and the parent's back handling
 * still runs afterwards.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.os.Bundle;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.LordatraConstantValues;

/**
 * The player that videos:// pushes open: LordatraFullScreenMovie with the same extras. For "lordatraType" 2 (a video)
 * opening it counts a view of video "lordatraMovieID" and leaving it updates the video's watching-now count.
 */
public class LordatraFullscreenActivity extends LordatraFullScreenMovie {

    private boolean isVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "lordatraType" extra defaults to 0, so only an explicit 2 turns counting on.
        isVideo = getIntent().getIntExtra("lordatraType", 0) == 2;
        if (isVideo) {
            try {
                // Must run after super.onCreate, which is what sets restInt and lordatraMovieID.
                // The empty callback discards both the result and any error.
                restInt.lordatraInsertView(lordatraViewReq(), lordatraIgnored());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isVideo) {
            try {
                restInt.lordatraUpdateWatchingNowVideo(lordatraViewReq(), lordatraIgnored());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The parent's onBackPressed can send its own request when "lordatraCallAPIOnBack" is "1",
        // so a video with both flags set makes two calls on back.
        super.onBackPressed();
    }

    /**
     * Builds a fresh body on each call from the current user id and this activity's movie id.
     */
    private InsertViewReq lordatraViewReq() {
        InsertViewReq req = new InsertViewReq();
        req.setUserId(LordatraConstantValues.lordatraUserID);
        req.setVideoId(lordatraMovieID);
        return req;
    }

    private Callback<JsonElement> lordatraIgnored() {
        return new Callback<JsonElement>() {
            @Override
            public void success(JsonElement jsonElement, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
    }
}
