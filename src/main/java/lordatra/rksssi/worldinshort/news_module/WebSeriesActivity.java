/*
 * Loads the series once from onCreate through lordatraGetSeries, fills the header from the first
 * season and expands every season into one list row per episode in lordatraShowEpisodes. Three
 * parallel lists, indexed by row, hold each row's label, its Season and whether it plays without
 * paying, and the row click reads them back. A paid row saves its season and opens the payment
 * screen. On success, onActivityResult calls lordatraUpdateSeriesPay, which marks that season
 * paid, rebuilds the rows and plays it. Likes, rating and sharing each call their own endpoint,
 * and the like count is updated locally from the reply.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraPayUMoneyActivity;
import lordatra.rksssi.worldinshort.R;

/**
 * A series page: its seasons and their episodes from series/details.php. Episodes up to a season's free count, and
 * all of a season the user paid for, play; the others are paid for the season through LordatraPayUMoneyActivity.
 * The id comes as "lordatraSeriesID" from pushes and "lordatraMovieID" from cards.
 */
public class WebSeriesActivity extends Activity {

    /**
     * Request code for the payment screen; onActivityResult ignores results that come back with
     * any other code.
     */
    private static final int BAPPA_CODE = 777;
    LordatraAPIsInterface restInt;
    LordatraConnectionDetector lordatraConnDetector;
    SharedPreferences pref;
    /**
     * The series id as text from the launching intent. It is sent with the details, like, rating,
     * share and payment calls, and passed on to the play and credits screens.
     */
    private String lordatraSeriesID;
    private Bundle extras;
    private TextView fav;
    private ListView lordatraEpisodes;
    /**
     * Row labels. The ArrayAdapter created in onCreate is built over this list, so the list is
     * cleared and refilled in place, never replaced, and the adapter is then notified.
     */
    private final List<String> lordatraRows = new ArrayList<>();
    /**
     * Parallel to lordatraRows and lordatraRowFree: index i of all three describes list row i, so
     * the three must always be changed together.
     */
    private final List<Season> lordatraRowSeasons = new ArrayList<>();
    private final List<Boolean> lordatraRowFree = new ArrayList<>();
    private List<Season> lordatraSeasons = new ArrayList<>();
    /**
     * The season picked when a paid row was tapped, held until the payment screen returns to
     * onActivityResult.
     */
    private Season lordatraPaySeason;
    private int lordatraLikesCountVal;
    /**
     * The user's like state for this series: 1 when liked and 0 otherwise. It chooses the heart
     * icon and the isLike value sent next.
     */
    private int lordatraI = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_series);
        restInt = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build()
                .create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(this);
        pref = getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        extras = getIntent().getExtras();
        // lordatraSeriesID wins when both keys are present; extras.get with "" + accepts a number
        // or a String extra alike.
        lordatraSeriesID = "" + extras.get(extras.containsKey("lordatraSeriesID") ? "lordatraSeriesID" : "lordatraMovieID");
        ((TextView) findViewById(R.id.lordatraLang)).setText(extras.getString("lordatraLang", "") + "  "
                + extras.getString("lordatraGenre", ""));
        TextView premiere = (TextView) findViewById(R.id.lordatraPremiere);
        // The premiere line shows only for upcoming series, and the same flag later blocks every
        // row click.
        if (extras.getBoolean("isUpcomingSelected")) {
            premiere.setText("Premiere Starts On " + extras.getString("lordatraStartDate", ""));
        } else {
            premiere.setVisibility(View.GONE);
        }
        fav = (TextView) findViewById(R.id.fav);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lordatraLoggedIn()) {
                    lordatraSetLike();
                }
            }
        });
        findViewById(R.id.lordatraCredits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WebSeriesActivity.this, MoviesDesc.class);
                intent.putExtra("lordatraMovieID", lordatraSeriesID);
                intent.putExtra("lordatraFromSeries", true);
                startActivity(intent);
            }
        });
        lordatraEpisodes = (ListView) findViewById(R.id.lordatraEpisodes);
        lordatraEpisodes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lordatraRows));
        lordatraEpisodes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (extras.getBoolean("isUpcomingSelected")) {
                    return;
                }
                Season season = lordatraRowSeasons.get(position);
                // A row is free when its episode number is within the season's free count or the
                // season is paid, as set in lordatraShowEpisodes.
                if (lordatraRowFree.get(position)) {
                    lordatraPlay(season);
                } else if (lordatraLoggedIn()) {
                    // Saved before the payment screen starts, because the result intent does not
                    // say which season was bought.
                    lordatraPaySeason = season;
                    Intent intent = new Intent(WebSeriesActivity.this, LordatraPayUMoneyActivity.class);
                    intent.putExtra("lordatraFullName", "" + pref.getString("lordatraFullName", ""));
                    intent.putExtra("lordatraMobNo", "" + pref.getString("lordatraMobNo", ""));
                    intent.putExtra("lordatraEmailID", "" + pref.getString("lordatraEmailID", ""));
                    // The payment screen receives the taxed price, e.g. 118.0 for a price of
                    // "100".
                    intent.putExtra("lordatraPopUpsBasePrice", lordatraWithTax(season.getPriceIndia()));
                    startActivityForResult(intent, BAPPA_CODE);
                }
            }
        });
        lordatraGetSeries();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, and a null data intent shows no toast at all.
        if (requestCode == BAPPA_CODE && data != null) {
            // Only the status "003" counts as success; any other value, including null, shows
            // Payment Failed.
            if ("003".equals(data.getStringExtra("LordatraStatus"))) {
                Toast.makeText(WebSeriesActivity.this, "Payment Success", Toast.LENGTH_SHORT).show();
                lordatraUpdateSeriesPay(lordatraPaySeason);
            } else {
                Toast.makeText(WebSeriesActivity.this, "Payment Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean lordatraLoggedIn() {
        // Reads the static LordatraConstantValues.lordatraUserID, not the saved preferences; null
        // or empty means logged out.
        if (LordatraConstantValues.lordatraUserID == null || LordatraConstantValues.lordatraUserID.length() <= 0) {
            Toast.makeText(WebSeriesActivity.this, "Please login first", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void lordatraPlay(Season season) {
        Intent intent = new Intent(WebSeriesActivity.this, LordatraFullScreenMovie.class);
        // Rows carry only their season, so every episode row of one season starts the same
        // getPromo() URL; the series id is sent as lordatraMovieID.
        intent.putExtra("lordatraPromoVideoURL", "" + season.getPromo());
        intent.putExtra("lordatraCallAPIOnBack", "0");
        intent.putExtra("lordatraMovieID", lordatraSeriesID);
        startActivity(intent);
    }

    private void lordatraGetSeries() {
        // Without a connection the request is never made, and the list stays empty until the
        // activity is created again.
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(WebSeriesActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        GeeSeriesDetailsReq req = new GeeSeriesDetailsReq();
        // When the static id is null, "" + null sends the text "null".
        req.setUserId("" + LordatraConstantValues.lordatraUserID);
        req.setSeriesId(lordatraSeriesID);
        try {
            restInt.lordatraGetSeriesDetails(req, new Callback<GetSeriesDetails>() {
                @Override
                public void success(GetSeriesDetails res, Response response) {
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                    // A status other than 1, a null list or an empty list only hides the spinner
                    // and leaves the screen unfilled.
                    if (res.getStatus() == 1 && res.getRecords() != null && res.getRecords().size() > 0) {
                        lordatraSeasons = res.getRecords();
                        // The name, certificate, likes, like state and the rating and share
                        // settings all come from the first season; the other seasons only add
                        // episode rows.
                        Season first = lordatraSeasons.get(0);
                        ((TextView) findViewById(R.id.lordatraMovieName)).setText("" + first.getName());
                        ((TextView) findViewById(R.id.lordatraCert)).setText("" + first.getSuitableFor());
                        lordatraLikesCountVal = lordatraNum(first.getLikes());
                        lordatraI = first.getIsLike() == 1 ? 1 : 0;
                        lordatraShowLikes();
                        lordatraShowEpisodes();
                        lordatraOfferRatingAndShare(first);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                    Toast.makeText(WebSeriesActivity.this, "Error : " + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches only what the call throws while it is being issued; network errors arrive
            // through failure instead.
            e.printStackTrace();
            findViewById(R.id.progressBar).setVisibility(View.GONE);
        }
    }

    // one row per episode; a push's "lordatraSeasonID" scrolls to that season
    private void lordatraShowEpisodes() {
        lordatraRows.clear();
        lordatraRowSeasons.clear();
        lordatraRowFree.clear();
        // Stays 0 when no season number matches the extra, including when the extra is missing,
        // because equals(null) is false.
        int selection = 0;
        for (Season season : lordatraSeasons) {
            // For seasons with 3 and 2 episodes and "2" in the extra, selection becomes 3, the row
            // of season 2 episode 1; if several seasons match, the last one wins.
            if (("" + season.getSeasonNo()).equals(extras.getString("lordatraSeasonID"))) {
                selection = lordatraRows.size();
            }
            // An isPaid value of "1" or "true" counts as paid; any other value, including null,
            // does not.
            boolean paid = "1".equals(season.getIsPaid()) || "true".equals(season.getIsPaid());
            // Episodes are numbered from 1, and a total that is missing or not a number gives 0
            // rows for the season.
            for (int episode = 1; episode <= lordatraNum(season.getTotalEpisodes()); episode++) {
                boolean free = paid || episode <= lordatraNum(season.getFreeEpisodes());
                // Example: 3 episodes, 1 free, price "100" and unpaid gives "Season 1 - Episode
                // 1", then "Season 1 - Episode 2   Rs. 118.0" and the same for episode 3. The
                // price is parsed only for rows that are not free.
                lordatraRows.add("Season " + season.getSeasonNo() + " - Episode " + episode
                        + (free ? "" : "   Rs. " + lordatraWithTax(season.getPriceIndia())));
                lordatraRowSeasons.add(season);
                lordatraRowFree.add(free);
            }
        }
        ((ArrayAdapter) lordatraEpisodes.getAdapter()).notifyDataSetChanged();
        lordatraEpisodes.setSelection(selection);
    }

    // rating and sharing, where the series enables them
    private void lordatraOfferRatingAndShare(final Season season) {
        RatingBar rating = (RatingBar) findViewById(R.id.lordatraRating);
        rating.setVisibility("1".equals(season.getRatingsEnabled()) ? View.VISIBLE : View.GONE);
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
                // fromUser skips changes made in code, so only a user's drag or tap is sent.
                if (fromUser && lordatraLoggedIn()) {
                    UpdateRatingReq req = new UpdateRatingReq();
                    req.setUserId(LordatraConstantValues.lordatraUserID);
                    req.setSeriesId(lordatraSeriesID);
                    // The float is cut to an int, not rounded: 4.5 sends "4" and 0.5 sends "0".
                    req.setRating("" + (int) value);
                    try {
                        restInt.lordatraUpdateRatingsSeries(req, lordatraShowAnswer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        TextView share = (TextView) findViewById(R.id.lordatraShare);
        // The share label shows only when getShareEnabled() is exactly "1"; its label text and the
        // shared text come from two different fields.
        share.setVisibility("1".equals(season.getShareEnabled()) ? View.VISIBLE : View.GONE);
        share.setText("" + season.getShareDescription());
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lordatraLoggedIn()) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, "" + season.getSocialDesc());
                    startActivity(Intent.createChooser(i, "Share via"));
                    // The share is recorded right after the chooser opens, whether or not the user
                    // picks an app.
                    UpdateSharingReq req = new UpdateSharingReq();
                    req.setUserId(LordatraConstantValues.lordatraUserID);
                    req.setSeriesId(lordatraSeriesID);
                    try {
                        restInt.lordatraUpdateShareSeries(req, lordatraShowAnswer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Used by both the rating and the share calls: success toasts the server's message, and
     * failure is silent.
     */
    private Callback<UpdateRatingRes> lordatraShowAnswer() {
        return new Callback<UpdateRatingRes>() {
            @Override
            public void success(UpdateRatingRes res, Response response) {
                Toast.makeText(WebSeriesActivity.this, "" + res.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
    }

    private void lordatraShowLikes() {
        fav.setText(lordatraLikesCountVal + " Likes");
        fav.setCompoundDrawablesWithIntrinsicBounds(lordatraI == 1 ? R.drawable.heart_filled : R.drawable.heart_empty, 0, 0, 0);
    }

    public void lordatraSetLike() {
        // With no connection there is no request and no message, and the like state stays as it
        // was.
        if (!lordatraConnDetector.isConnectingToInternet()) {
            return;
        }
        SetSeriesLikeReq req = new SetSeriesLikeReq();
        req.setUserId(LordatraConstantValues.lordatraUserID);
        req.setSeriesId(lordatraSeriesID);
        // Asks for the opposite of the current state: "1" when lordatraI is 0 and "0" when it is
        // 1.
        req.setIsLike(lordatraI == 0 ? "1" : "0");
        try {
            restInt.lordatraSetLikeSeries(req, new Callback<SetLikeRes>() {
                @Override
                public void success(SetLikeRes res, Response response) {
                    if (res.getStatus() == 1) {
                        // The local count follows the server's message, not the value sent.
                        // "unliked" in any letter case means one like fewer, and any other message
                        // means one more, so 10 likes become 11 after a like.
                        if (!res.getMsg().toLowerCase().contains("unliked")) {
                            lordatraLikesCountVal++;
                            lordatraI = 1;
                        } else {
                            lordatraLikesCountVal--;
                            lordatraI = 0;
                        }
                        lordatraShowLikes();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after a payment reported success, with the season saved when its row was tapped.
     */
    public void lordatraUpdateSeriesPay(final Season season) {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(WebSeriesActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        UpdateSeriesPayReq req = new UpdateSeriesPayReq();
        req.setUserId(LordatraConstantValues.lordatraUserID);
        req.setSeriesId(lordatraSeriesID);
        req.setSeasonNo("" + season.getSeasonNo());
        // The amount is the untaxed price string, not the taxed value the payment screen charged.
        req.setAmount("" + season.getPriceIndia());
        try {
            restInt.lordatraUpdateSeriesPayAPI(req, new Callback<UpdatePayStatusRes>() {
                @Override
                public void success(UpdatePayStatusRes res, Response response) {
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                    if (res.getStatus() == 1) {
                        // This Season is the same object held in lordatraSeasons, so marking it
                        // paid here makes lordatraShowEpisodes list all its episodes as free.
                        season.setIsPaid("1");
                        lordatraShowEpisodes();
                        // Playback starts only after the server confirms; if recording fails, the
                        // spinner is hidden and the rows stay unchanged.
                        lordatraPlay(season);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            findViewById(R.id.progressBar).setVisibility(View.GONE);
        }
    }

    // price plus 18% tax, as the movie page charges, in whole paise
    private double lordatraWithTax(String price) {
        double tax = Double.parseDouble("" + price);
        // Example: "49.99" gives 49.99 × 118 = 5898.82, which rounds to 5899 and divides by 100 to
        // 58.99. A price that does not parse throws NumberFormatException, because nothing here
        // catches it.
        return Math.round((tax) * 118) / 100.0;
    }

    private int lordatraNum(String value) {
        try {
            // null or any text that is not an int, such as "12.0" or "abc", returns 0 instead of
            // throwing.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
