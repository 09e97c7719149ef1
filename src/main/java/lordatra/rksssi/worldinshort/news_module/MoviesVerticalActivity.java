package lordatra.rksssi.worldinshort.news_module;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
 * movie fetched by id from movies/details.php.
 */
public class MoviesVerticalActivity extends LordatraMovieDetails {

    private boolean lordatraDetailsLoaded;

    @Override
    void lordatraShowMovie() {
        if (lordatraDetailsLoaded) {
            super.lordatraShowMovie();
            return;
        }
        extras.putString("lordatraMovieID", "" + extras.get(extras.containsKey("lordatraMoviePosForID")
                ? "lordatraMoviePosForID" : "lordatraMovieID"));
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
        extras.putString("lordatraMoviePrice", "0");
        super.lordatraShowMovie();
        // no watching before the price is known
        findViewById(R.id.lordatraWatchNow).setVisibility(View.GONE);
        findViewById(R.id.lordatraCast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoviesVerticalActivity.this, MoviesDesc.class);
                intent.putExtra("lordatraMovieID", extras.getString("lordatraMovieID"));
                intent.putExtra("lordatraFromSeries", false);
                startActivity(intent);
            }
        });
        lordatraGetMovieDetails();
    }

    private void lordatraGetMovieDetails() {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(MoviesVerticalActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        findViewById(R.id.lordatraProgressBar).setVisibility(View.VISIBLE);
        GetMovieDetailsReq req = new GetMovieDetailsReq();
        req.setUserid("" + LordatraConstantValues.lordatraUserID);
        req.setToken("");
        req.setMovieId(extras.getString("lordatraMovieID"));
        try {
            restInt.lordatraGetMovieDetails(req, new Callback<MovieDetailsRes>() {
                @Override
                public void success(MovieDetailsRes res, Response response) {
                    findViewById(R.id.lordatraProgressBar).setVisibility(View.GONE);
                    if (res.getStatus() == 1 && res.getRecords() != null && res.getRecords().size() > 0) {
                        Record r = res.getRecords().get(0);
                        extras.putString("lordatraMovieName", r.getName());
                        extras.putString("lordatraLang", r.getFilmLanguage());
                        extras.putString("lordatraGenre", r.getFilmGenre());
                        extras.putString("lordatraSubtitle", r.getFilmSubtitle());
                        extras.putString("lordatraDuration", r.getActualFilmDuration());
                        extras.putString("lordatraCert", r.getCertification());
                        extras.putString("lordatraLikesCount", lordatraWhole(r.getLikeCount()));
                        extras.putString("lordatraMoviePrice", r.getPriceToWatchIndia());
                        extras.putString("lordatraMovieURL", lordatraFileURL(r));
                        extras.putString("lordatraPromoVideoURL", r.getPromoVideoUrl());
                        extras.putString("lordatraPremiereStartOn", r.getPreviewStartDateTime());
                        lordatraDetailsLoaded = true;
                        findViewById(R.id.lordatraWatchNow).setVisibility(View.VISIBLE);
                        lordatraShowMovie();
                        if (lordatraWhole(r.getIslike()).equals("1")) {
                            lordatraI = 1;
                            ((TextView) findViewById(R.id.fav)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled, 0, 0, 0);
                        }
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

    // Gson reads a JSON number into an Object as a Double: 12 comes back as 12.0
    private String lordatraWhole(Object value) {
        return value instanceof Number ? "" + ((Number) value).intValue() : value == null ? "0" : "" + value;
    }

    private String lordatraFileURL(Record r) {
        for (List<String> urls : Arrays.asList(r.getMovieFileUrlHD(), r.getMovieFileUrlSD(), r.getMovieFileUrlFullHD())) {
            if (urls != null && urls.size() > 0) {
                return urls.get(0);
            }
        }
        return "";
    }
}
