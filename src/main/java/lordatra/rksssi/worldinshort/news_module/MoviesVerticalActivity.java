/*
 * Runs the parent movie page twice: a first pass with placeholder extras (empty strings, no likes,
 * price "0") that hides Watch Now and starts the fetches, and a second pass once details and
 * credits are in. The details callback fills the extras from the first record and chains into the
 * credits call, whose success, failure or exception each end in lordatraShowLoaded. That method
 * sets lordatraDetailsLoaded before re-entering lordatraShowMovie, so the second pass goes
 * straight to the parent, and then builds the promo video source and starts the player. The same
 * flag also silences repeat like checks and start-time pay checks.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;

/**
 * The movie page that cards and movies:// pushes open. They pass the movie's id ("lordatraMovieID" from cards,
 * "lordatraMoviePosForID" from pushes) but not its price or file, so the page of LordatraMovieDetails is fed the
 * movie fetched by id from movies/details.php, with its cast and crew from movies/credits.php.
 */
public class MoviesVerticalActivity extends LordatraMovieDetails {

    /**
     * False until both the details and credits calls have finished (credits may fail); it switches
     * lordatraShowMovie between its first setup pass and a plain call to the parent, and gates the
     * like and pay checks.
     */
    private boolean lordatraDetailsLoaded;

    @Override
    void lordatraShowMovie() {
        if (lordatraDetailsLoaded) {
            super.lordatraShowMovie();
            return;
        }
        // Push ids are read with get rather than getString and prefixed with "", so any stored
        // type becomes text under the one key the rest of the page uses; for example, an int 42
        // becomes "42".
        extras.putString("lordatraMovieID", "" + extras.get(extras.containsKey("lordatraMoviePosForID")
                ? "lordatraMoviePosForID" : "lordatraMovieID"));
        // Missing extras become empty strings, so the parent's first pass has text for every field
        // before the fetched values arrive.
        for (String key : new String[]{"lordatraMovieName", "lordatraLang", "lordatraCast", "lordatraCrew",
                "lordatraDirector", "lordatraProducer", "lordatraGenre", "lordatraSubtitle", "lordatraDuration",
                "lordatraCert", "lordatraPremiereStartOn", "lordatraMovieURL", "lordatraPromoVideoURL"}) {
            if (extras.getString(key) == null) {
                extras.putString(key, "");
            }
        }
        if (extras.getString("lordatraLikesCount") == null) {
            extras.putString("lordatraLikesCount", "0");
        }
        // The price is forced to "0" on every first pass; the real price replaces it from the
        // details record.
        extras.putString("lordatraMoviePrice", "0");
        super.lordatraShowMovie();
        // no watching before the price is known
        findViewById(R.id.lordatraWatchNow).setVisibility(View.GONE);
        // The credits link passes only the movie id, marked as not from a series.
        findViewById(R.id.lordatraCredits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoviesVerticalActivity.this, MoviesDesc.class);
                intent.putExtra("lordatraMovieID", extras.getString("lordatraMovieID"));
                intent.putExtra("lordatraFromSeries", false);
                startActivity(intent);
            }
        });
        // The fetch starts after the first pass, so its results overwrite the placeholders set
        // above.
        lordatraGetMovieDetails();
    }

    // the user's like and payment are asked once, as the page opens: a second answer could undo a like tapped meanwhile
    @Override
    public void lordatraGetLike() {
        // Once loaded, a repeat call is dropped; before that it goes to the parent.
        if (!lordatraDetailsLoaded) {
            super.lordatraGetLike();
        }
    }

    @Override
    public void lordatraGetPayStatus(boolean atStartCheck) {
        // Calls that are not start checks always pass through; start checks pass only before
        // loading.
        if (!atStartCheck || !lordatraDetailsLoaded) {
            super.lordatraGetPayStatus(atStartCheck);
        }
    }

    private void lordatraGetMovieDetails() {
        // Offline, only a toast is shown; the details are never fetched, so Watch Now stays
        // hidden.
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(MoviesVerticalActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        findViewById(R.id.lordatraProgressBar).setVisibility(View.VISIBLE);
        GetMovieDetailsReq req = new GetMovieDetailsReq();
        // The details call sends the user id with an empty token.
        req.setUserid("" + LordatraConstantValues.lordatraUserID);
        req.setToken("");
        req.setMovieId(extras.getString("lordatraMovieID"));
        try {
            restInt.lordatraGetMovieDetails(req, new Callback<MovieDetailsRes>() {
                @Override
                public void success(MovieDetailsRes res, Response response) {
                    findViewById(R.id.lordatraProgressBar).setVisibility(View.GONE);
                    // Only status 1 with at least one record moves on; any other reply just hides
                    // the progress bar, leaving Watch Now hidden and the placeholders in place.
                    if (res.getStatus() == 1 && res.getRecords() != null && res.getRecords().size() > 0) {
                        // Only the first record is used.
                        Record r = res.getRecords().get(0);
                        extras.putString("lordatraMovieName", r.getName());
                        extras.putString("lordatraLang", r.getFilmLanguage());
                        extras.putString("lordatraGenre", r.getFilmGenre());
                        extras.putString("lordatraSubtitle", r.getFilmSubtitle());
                        extras.putString("lordatraDuration", r.getActualFilmDuration());
                        extras.putString("lordatraCert", r.getCertification());
                        // Likes go through lordatraWhole, so a JSON number shows without a decimal
                        // part.
                        extras.putString("lordatraLikesCount", lordatraWhole(r.getLikeCount()));
                        extras.putString("lordatraMoviePrice", r.getPriceToWatchIndia());
                        extras.putString("lordatraMovieURL", lordatraFileURL(r));
                        extras.putString("lordatraPromoVideoURL", r.getPromoVideoUrl());
                        extras.putString("lordatraPremiereStartOn", r.getPreviewStartDateTime());
                        lordatraOfferRatingAndShare(r);
                        // Credits are fetched only after the details, so lordatraShowLoaded runs
                        // with both sets of extras in place.
                        lordatraGetCredits();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    findViewById(R.id.lordatraProgressBar).setVisibility(View.GONE);
                    Toast.makeText(MoviesVerticalActivity.this, "Error : " + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            findViewById(R.id.lordatraProgressBar).setVisibility(View.GONE);
        }
    }

    // cast and crew are the movie's credits (movies/credits.php); then the page shows the movie and its promo
    private void lordatraGetCredits() {
        GetMovieMoreReq req = new GetMovieMoreReq();
        req.setUserid("");
        req.setToken("");
        req.setMovieId(extras.getString("lordatraMovieID"));
        try {
            restInt.lordatraGetMore(req, new Callback<JsonElement>() {
                @Override
                public void success(JsonElement json, Response response) {
                    // The reply is read by hand: only its "records" member is parsed, and a
                    // missing or JSON-null member gives null, leaving the placeholders for cast
                    // and crew.
                    MoreRecords c = new Gson().fromJson(json.getAsJsonObject().get("records"), MoreRecords.class);
                    if (c != null) {
                        // Cast lists lead actors, then lead actresses; for example, ["A"] and
                        // ["B", "C"] give "A, B, C".
                        extras.putString("lordatraCast", lordatraJoin(c.getMainLeadActor(), c.getMainLeadActress()));
                        extras.putString("lordatraCrew", lordatraJoin(c.getStoryWriter()));
                        extras.putString("lordatraDirector", lordatraJoin(c.getDirector()));
                        extras.putString("lordatraProducer", lordatraJoin(c.getProducer()));
                    }
                    // Success, failure and an exception all end in lordatraShowLoaded, so a
                    // missing credits reply never keeps the page from finishing.
                    lordatraShowLoaded();
                }

                @Override
                public void failure(RetrofitError error) {
                    lordatraShowLoaded();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            lordatraShowLoaded();
        }
    }

    // rating and sharing, where the movie enables them
    private void lordatraOfferRatingAndShare(final Record r) {
        RatingBar rating = (RatingBar) findViewById(R.id.lordatraRating);
        // The rating bar shows only when the flag is exactly "1"; any other value, null included,
        // hides it.
        rating.setVisibility("1".equals(r.getEnableRatings()) ? View.VISIBLE : View.GONE);
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
                // Only changes made by a logged-in user are posted, so setting the bar in code
                // sends nothing.
                if (fromUser && lordatraLoggedIn()) {
                    UpdateRatingReq req = new UpdateRatingReq();
                    req.setUserId(LordatraConstantValues.lordatraUserID);
                    req.setMovieId(extras.getString("lordatraMovieID"));
                    // The rating is cut to a whole number; for example, 3.5 stars is sent as "3".
                    req.setRating("" + (int) value);
                    try {
                        restInt.lordatraUpdateRatings(req, lordatraShowAnswer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        TextView share = (TextView) findViewById(R.id.lordatraShare);
        share.setVisibility("1".equals(r.getEnableShare()) ? View.VISIBLE : View.GONE);
        share.setText("" + r.getSharingDescription());
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lordatraLoggedIn()) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, "" + r.getShareMessage());
                    // The share is reported to the server as soon as the chooser opens, whether or
                    // not the user picks an app.
                    startActivity(Intent.createChooser(i, "Share via"));
                    UpdateSharingReq req = new UpdateSharingReq();
                    req.setUserId(LordatraConstantValues.lordatraUserID);
                    req.setMovieId(extras.getString("lordatraMovieID"));
                    try {
                        restInt.lordatraUpdateShare(req, lordatraShowAnswer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private boolean lordatraLoggedIn() {
        // A null or empty user id counts as logged out and shows a toast.
        if (LordatraConstantValues.lordatraUserID == null || LordatraConstantValues.lordatraUserID.length() <= 0) {
            Toast.makeText(MoviesVerticalActivity.this, "Please login first", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * One callback type serves both the rating and share posts: it toasts the server's message on
     * success and stays silent on failure.
     */
    private Callback<UpdateRatingRes> lordatraShowAnswer() {
        return new Callback<UpdateRatingRes>() {
            @Override
            public void success(UpdateRatingRes res, Response response) {
                Toast.makeText(MoviesVerticalActivity.this, "" + res.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
    }

    private void lordatraShowLoaded() {
        // The flag is set before lordatraShowMovie runs again; otherwise that call would redo the
        // first pass, reset the price to "0" and fetch the details again, in a loop.
        lordatraDetailsLoaded = true;
        findViewById(R.id.lordatraWatchNow).setVisibility(View.VISIBLE);
        lordatraShowMovie();
        // The promo player is set up only here, once the promo URL from the details is in the
        // extras.
        mVideoSource = new ExtractorMediaSource(Uri.parse("" + extras.getString("lordatraPromoVideoURL")),
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName())), new DefaultExtractorsFactory(), null, null);
        initExoPlayer(false);
    }

    /**
     * Joins every name of every given list with ", ", in order, skipping null lists; no names give
     * "".
     */
    private String lordatraJoin(List<String>... lists) {
        String names = "";
        for (List<String> list : lists) {
            for (String name : list == null ? new ArrayList<String>() : list) {
                names += (names.isEmpty() ? "" : ", ") + name;
            }
        }
        return names;
    }

    // Gson reads a JSON number into an Object as a Double: 12 comes back as 12.0
    private String lordatraWhole(Object value) {
        // Numbers lose any fraction, so 12.7 becomes "12"; null gives "0"; any other value is used
        // as its text.
        return value instanceof Number ? "" + ((Number) value).intValue() : value == null ? "0" : "" + value;
    }

    private String lordatraFileURL(Record r) {
        // Files are tried HD, then SD, then Full HD; the first non-empty list gives its first URL,
        // and none gives "".
        for (List<String> urls : Arrays.asList(r.getMovieFileUrlHD(), r.getMovieFileUrlSD(), r.getMovieFileUrlFullHD())) {
            if (urls != null && urls.size() > 0) {
                return urls.get(0);
            }
        }
        return "";
    }
}
