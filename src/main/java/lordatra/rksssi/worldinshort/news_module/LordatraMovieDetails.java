/*
 * Shows one movie's details from intent extras, plays its promo video in an ExoPlayer view that
 * can move into a fullscreen dialog, and sends like and payment requests through Retrofit.
 * onCreate wires the views, the menu and the REST client, then lordatraShowMovie fills the text
 * and, for a logged-in user, fetches paid and like state. Watch Now leads through
 * lordatraGetPayStatus(false) either to the payment screen, whose result returns via
 * onActivityResult, or straight to lordatraUpdatePayStatus, which opens the full movie on success.
 * Player window, position and fullscreen flag are shared by onPause, onSaveInstanceState,
 * onResume, the dialog methods and initExoPlayer.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.auth.api.Auth;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.SliderAds;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraAbtUs;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraContactUs;
import lordatra.rksssi.worldinshort.LordatraPayUMoneyActivity;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.authentication_module.LordatraLoginActivity;
import lordatra.rksssi.worldinshort.notifications_module.LordatraNotificationsList;
import lordatra.rksssi.worldinshort.rakhi_module.SliderPagerAdapter;

/**
 * Inherits its sign-in plumbing from LordatraLoginActivity: signOut, mGoogleApiClient and
 * RC_SIGN_IN are not declared here and come from that parent. Most of the fields below are never
 * touched in this class; the ones that matter are the movie values taken from extras, the like
 * flag, the paid flag and the player resume state.
 */
public class LordatraMovieDetails extends LordatraLoginActivity {

    /**
     * Request code that onActivityResult matches for the payment result. lordatraGetPayStatus
     * starts the payment screen with the literal 777, so the two must stay equal or the result is
     * ignored.
     */
    private static final int BAPPA_CODE = 777;
    /**
     * Static, and reassigned every time setPopUpWindow inflates the menu. It holds the menu entry
     * whose text toggles between "Login" and "Logout" depending on whether a user id is set.
     */
    public static TextView lordatraLogin;
    String PATH;
    Dialog mFullScreenDialog;
    Bundle extras;
    LordatraConnectionDetector lordatraConnDetector;
    private ViewGroup lordatraVG;
    private TextView lordatraRedeem1;
    private EditText lordatraQty;
    private Button lordatraQtyMinus;
    private Button lordatraQtyPlus;
    private TextView lordatraRedeemRange;
    private EditText lordatraRedeem;
    private View req_pay_view;
    private TextView lordatraPayableAmt;
    private RelativeLayout lordatraPBRL;
    private CheckBox lordatraChkBox;
    private TextView lordatraTnC;
    private String lordatraDealEndDateTime;
    private String lordatraDealStartDateTime;
    private String lordatraDealType;
    private String lordatraDealRedeem;
    ArrayList results;
    ArrayList lordatraResults;
    private String lordatraDealImage;
    private String lordatraDealProdServiceName;
    private String lordatraDealID;
    private TextView lordatraMRP;
    private LinearLayout ll_proceed;
    private LinearLayout ll_terms;
    private LinearLayout ll_qty;
    private Button p_s_ments_in;
    private Button p_s_ments_out;
    ArrayAdapter<String> lordatraExamsLista12;
    private Spinner colorSpinner;
    private Spinner sizeSpinner;
    private String colorStr;
    private List<String> lordatraColors;
    private List<String> lordatraSizes;
    private List<String> lordatraSizes1;
    private String sizeStr;
    private TextView user_mobile;
    private LinearLayout passbookLL;
    private TextView user_name;
    private TextView user_bal;
    private TextView lordatraSOP;
    private Button ad;
    private Button listing;
    private TextView out_of_stock;
    private Button shop;
    private Button pay_now;
    private CardView spinnerCardView;
    private String products_name;
    private String products_img;
    private String products_id;
    private String products_color;
    private String products_size;
    private String products_qty;
    private String products_note;
    private String products_total;
    private String products_redeemed;
    private String products_payable;
    private String products_cgst;
    private String products_sgst;
    private String products_igst;
    private String products_shipping_per_qty;
    private String products_shipping_ii;
    private String products_shipping_ai;
    private String products_shipping_ia;
    private String products_shipping_aa;
    private String products_saleinfo_price;
    private TextView lordatraEndDtTime;
    private TextView lordatraProdServiceName;
    private TextView lordatraLikesCount;
    private String lordatraMovieID;
    private LinearLayout lordatraProdLay;
    private Button add_to_cart;
    private String lordatraUserID;
    private RelativeLayout lordatraLL;
    private TextView lordatraWatchNow;
    private String lordatraPromoVideoURL;
    private String lordatraLikesCountVal;
    private String lordatraMovieURL;
    private TextView lordatraMovieName;
    private TextView lordatraCast;
    private TextView lordatraCrew;
    private TextView lordatraDirector;
    private TextView lordatraProducer;
    private TextView lordatraDuration;
    private TextView lordatraSubtitle;
    private TextView lordatraLang;
    private TextView lordatraGenre;
    private TextView lordatraMoviePrice;
    private TextView fav;
    private String lordatraMoviePriceVal;
    private String lordatraMoviePriceValForReq;
    private TextView lordatraCert;
    private ProgressBar progressBar;
    SimpleExoPlayerView lordatraVideoView;
    PopupWindow mypopupWindow;
    LordatraAPIsInterface restInt;
    private TextView lordatraDesc;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private int lordatraTypeVal;
    private int lordatraAvailQty;
    Timer timer;
    /**
     * Transaction id copied from the payment screen's result intent. It is stored even when the
     * payment failed.
     */
    String LordatraTxnID = "";
    String grandTotal = "0";
    /**
     * Bundle keys shared by onSaveInstanceState and the restore block in onCreate. Renaming one of
     * them on only one side loses that piece of state on recreation.
     */
    private final String STATE_RESUME_WINDOW = "resumeWindow";
    private final String STATE_RESUME_POSITION = "resumePosition";
    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    private String lordatraAdUrl = "http://google.in";
    ExoPlayer player;
    /**
     * Paid flag. It changes only when the pay-status call returns status 1, so after a failed or
     * non-1 response it keeps its previous value, which starts as false.
     */
    boolean isPayMade;
    int type = 0;
    /**
     * Like flag, 1 for liked and 0 for not liked. lordatraGetLike sets it from the server, and
     * lordatraSetLike both reads it to pick the opposite is_like value and updates it after
     * success.
     */
    int lordatraI = 0;
    boolean mExoPlayerFullscreen;
    FrameLayout mFullScreenButton;
    ImageView mFullScreenIcon;
    SimpleExoPlayerView mExoPlayerView;
    RestAdapter radapter;
    private int lordatraQtyVal = 1;
    private double saleinfo_money_available = 0;
    private double lordatraRedeemableLimit = 0;
    private double lordatraRedeemableLimitPerQty = 0;
    private LinearLayout topLay;
    private ImageView sponsorImageView;
    private ProgressBar sliderProgressBar;
    private ImageView[] dots;
    private int dotsCount;
    int page = 0;
    private RelativeLayout sponsorLay;
    private ProgressBar sponsorProgressBar;
    private ViewPager intro_images;
    private LinearLayout pager_indicator;
    private SliderPagerAdapter mAdapter;
    private boolean nowStart = false;
    MediaSource mVideoSource;
    /**
     * Playback position in milliseconds. It is captured in onPause and openFullscreenDialog,
     * clamped to at least 0, and used by initExoPlayer for its seek.
     */
    private long mResumePosition;
    /**
     * Player window index to resume. Its int default is 0, not C.INDEX_UNSET, so initExoPlayer
     * performs a seek to window 0, position 0 even on the very first start.
     */
    private int mResumeWindow;
    private ArrayList<SliderAds> sliderAdses = new ArrayList<>();
    private int lordatraNoOfDays = 0;
    View view1;

    /**
     * Must run before anything else in onCreate touches lordatraLogin or view1, because both are
     * assigned only here. The layout is inflated with the application context. The window is 300
     * px wide, as tall as its parent, and focusable.
     */
    private void setPopUpWindow() {
        view1 = ((LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup, null);
        lordatraLogin = (TextView) view1.findViewById(R.id.login);
        mypopupWindow = new PopupWindow(view1, 300, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the player state so onCreate can restore it. onResume then reads the restored
        // fullscreen flag to decide whether to move the player back into the dialog.
        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow);
        outState.putLong(STATE_RESUME_POSITION, mResumePosition);
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Lordatra", "tilli2: " + requestCode + resultCode);
        // Only the payment request is handled here. A null intent, as on a plain cancel, shows
        // nothing. The status string "003" counts as success: the price label is hidden and the
        // payment is reported with isPayment 1. Any other status toasts a failure.
        if (requestCode == BAPPA_CODE) {
            if (data != null) {
                String status = data.getStringExtra("LordatraStatus");
                LordatraTxnID = data.getStringExtra("LordatraTxnID");
                if (status.equals("003")) {
                    lordatraMoviePrice.setVisibility(View.GONE);
                    Toast.makeText(LordatraMovieDetails.this, "Payment Success", Toast.LENGTH_SHORT).show();
                    lordatraUpdatePayStatus(1);
                } else {
                    Toast.makeText(LordatraMovieDetails.this, "Payment Failed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Reports the payment to the server, then opens the full movie. It sends the pre-tax price
     * string from extras, so a price of "100" is sent as "100", not the displayed 118.0. Status 1
     * starts LordatraFullScreenMovie with the movie URL and lordatraCallAPIOnBack "1". It is
     * called with 1 after a fresh payment and with 0 when the server says the movie is already
     * paid.
     */
    public void lordatraUpdatePayStatus(final int isPayment) {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(LordatraMovieDetails.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The progress overlay shown here is hidden on every path below: success, failure and
            // a thrown exception.
            lordatraPBRL.setVisibility(View.VISIBLE);
        }

        UpdatePayStatusReq updatePayStatusReq = new UpdatePayStatusReq();
        updatePayStatusReq.setUserId(lordatraUserID);
        updatePayStatusReq.setMovie_id(lordatraMovieID);
        updatePayStatusReq.setAmount(lordatraMoviePriceValForReq);
        updatePayStatusReq.setCountry("India");
        updatePayStatusReq.setIsPayment(isPayment);
        try {
            restInt.lordatraUpdatePayStatusAPI(updatePayStatusReq, new Callback<UpdatePayStatusRes>() {
                @Override
                public void success(UpdatePayStatusRes gendResponse, retrofit.client.Response response) {
                    lordatraPBRL.setVisibility(View.GONE);
                    // A status other than 1 only hides the overlay, so the user stays on this
                    // screen with no message.
                    if (gendResponse.getStatus() == 1) {
                        Intent intent = new Intent(LordatraMovieDetails.this, LordatraFullScreenMovie.class);
                        intent.putExtra("lordatraPromoVideoURL", lordatraMovieURL);
                        intent.putExtra("lordatraCallAPIOnBack", "1");
                        intent.putExtra("lordatraMovieID", lordatraMovieID);
                        startActivity(intent);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    lordatraPBRL.setVisibility(View.GONE);
                    String strErrorMsg = error.getLocalizedMessage();
                    Toast.makeText(LordatraMovieDetails.this, "Error : " + strErrorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            lordatraPBRL.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the user's like state. Unlike lordatraUpdatePayStatus, it returns without a toast when
     * offline. The response status is used directly as the like flag, and it picks the filled or
     * empty heart icon.
     */
    public void lordatraGetLike() {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            return;
        } else {
            lordatraPBRL.setVisibility(View.VISIBLE);
        }

        GetLikeReq getLikeReq = new GetLikeReq();
        getLikeReq.setUserid(lordatraUserID);
        getLikeReq.setMovieid(lordatraMovieID);
        try {
            restInt.lordatraGetLike(getLikeReq, new Callback<GetLikeRes>() {
                @Override
                public void success(final GetLikeRes gendResponse, retrofit.client.Response response) {
                    lordatraPBRL.setVisibility(View.GONE);
                    // A null status would throw inside this callback. It is not covered by the
                    // surrounding try, which only guards the call that queues the request.
                    lordatraI = gendResponse.getStatus().intValue();
                    fav.setCompoundDrawablesWithIntrinsicBounds(lordatraI == 1 ? R.drawable.heart_filled : R.drawable.heart_empty, 0, 0, 0);
                }

                @Override
                public void failure(RetrofitError error) {
                    lordatraPBRL.setVisibility(View.GONE);
                    String strErrorMsg = error.getLocalizedMessage();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            lordatraPBRL.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the like. It sends is_like "1" when lordatraI is 0 and "0" otherwise. On status 1
     * the direction is taken from the reply message, not from the value sent: a message containing
     * "unliked", in any case, lowers the count by one, and anything else raises it.
     */
    public void lordatraSetLike() {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            return;
        } else {
            lordatraPBRL.setVisibility(View.VISIBLE);
        }
        SetLikeReq getLikeReq = new SetLikeReq();
        getLikeReq.setUser_id(lordatraUserID);
        getLikeReq.setMovie_id(lordatraMovieID);
        getLikeReq.setIs_like(lordatraI == 0 ? "1" : "0");
        try {
            restInt.lordatraSetLike(getLikeReq, new Callback<SetLikeRes>() {
                @Override
                public void success(final SetLikeRes gendResponse, retrofit.client.Response response) {
                    lordatraPBRL.setVisibility(View.GONE);
                    if (gendResponse.getStatus() == 1) {
                        if (!gendResponse.getMsg().toLowerCase().contains("unliked")) {
                            // The count is kept as a string and parsed each time. For example, "5"
                            // becomes "6" and is shown as "6 Likes". A non-numeric count from
                            // extras throws inside this callback.
                            lordatraLikesCountVal = (Integer.parseInt(lordatraLikesCountVal) + 1) + "";
                            lordatraLikesCount.setText(lordatraLikesCountVal + " Likes");
                            lordatraI = 1;
                            fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled, 0, 0, 0);
                        } else {
                            lordatraLikesCountVal = (Integer.parseInt(lordatraLikesCountVal) - 1) + "";
                            lordatraLikesCount.setText(lordatraLikesCountVal + " Likes");
                            lordatraI = 0;
                            fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_empty, 0, 0, 0);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    lordatraPBRL.setVisibility(View.GONE);
                    String strErrorMsg = error.getLocalizedMessage();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            lordatraPBRL.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches whether the user has paid for this movie. With atStartCheck true, as called from
     * lordatraShowMovie, it only shows or hides the price label. With false, as called from Watch
     * Now, it either opens the payment screen or goes straight to lordatraUpdatePayStatus(0),
     * which launches the movie.
     */
    public void lordatraGetPayStatus(final boolean atStartCheck) {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            return;
        } else {
            lordatraPBRL.setVisibility(View.VISIBLE);
        }

        GetPayStatusReq req = new GetPayStatusReq();
        req.setUserId(lordatraUserID);
        req.setMovie_id(lordatraMovieID);
        try {
            restInt.lordatraGetPayStatusAPI(req, new Callback<GetPayStatusRes>() {
                @Override
                public void success(GetPayStatusRes gendResponse, retrofit.client.Response response) {
                    lordatraPBRL.setVisibility(View.GONE);
                    if (gendResponse.getStatus() == 1) {
                        // Only the exact string "false" means unpaid. Any other data value,
                        // including an empty one, sets the paid flag.
                        if (gendResponse.getData().equals("false")) {
                            isPayMade = false;
                        } else {
                            isPayMade = true;
                        }
                    }

                    if (!atStartCheck) {
                        if (!isPayMade) {
                            // The payment screen gets the name, mobile number and email saved in
                            // preferences, each defaulting to "", plus the tax-inclusive price as
                            // a double. For example, "118.0" is parsed to 118.0.
                            Intent intent = new Intent(LordatraMovieDetails.this, LordatraPayUMoneyActivity.class);
                            intent.putExtra("lordatraFullName", "" + pref.getString("lordatraFullName", ""));
                            intent.putExtra("lordatraMobNo", "" + pref.getString("lordatraMobNo", ""));
                            intent.putExtra("lordatraEmailID", "" + pref.getString("lordatraEmailID", ""));
                            intent.putExtra("lordatraPopUpsBasePrice", Double.parseDouble("" + lordatraMoviePriceVal));
                            startActivityForResult(intent, 777);
                        } else {
                            lordatraUpdatePayStatus(0);
                        }
                    } else {
                        if (!isPayMade) {
                            lordatraMoviePrice.setVisibility(View.VISIBLE);
                        } else {
                            lordatraMoviePrice.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    lordatraPBRL.setVisibility(View.GONE);
                    String strErrorMsg = error.getLocalizedMessage();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            lordatraPBRL.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: setPopUpWindow comes first because lordatraLogin and view1 are used right
     * after, the REST client is built before any request, and lordatraShowMovie runs last because
     * it needs every text view and pref to be assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lordatra_movie_details);

        setPopUpWindow();

        lordatraPBRL = (RelativeLayout) findViewById(R.id.lordatraProgressBar);
        radapter = new RestAdapter.Builder()
                .setEndpoint(LordatraAPIsInterface.lordatraURL)
                .build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(this);
        fav = (TextView) findViewById(R.id.fav);
        lordatraCert = (TextView) findViewById(R.id.lordatraCert);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the global user id into preferences, then either starts Google sign-in,
                // after signing out, when the id is null or empty, or toggles the like for the
                // logged-in user.
                pref = getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
                editor = pref.edit();
                lordatraUserID = LordatraConstantValues.lordatraUserID;
                editor.putString("lordatraUserID", "" + LordatraConstantValues.lordatraUserID);
                editor.commit();
                if (LordatraConstantValues.lordatraUserID == null || LordatraConstantValues.lordatraUserID.length() <= 0) {
                    signOut();
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                } else {
                    lordatraUserID = pref.getString("lordatraUserID", "");
                    lordatraSetLike();
                }
            }
        });
        pref = getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();
        lordatraUserID = LordatraConstantValues.lordatraUserID;
        editor.putString("lordatraUserID", "" + LordatraConstantValues.lordatraUserID);
        editor.commit();
        // The label is set from the global id at creation time, and after that only the login
        // entry's own click handler changes it.
        if (LordatraConstantValues.lordatraUserID == null || LordatraConstantValues.lordatraUserID.length() <= 0) {
            lordatraLogin.setText("Login");
        } else {
            lordatraLogin.setText("Logout");
        }
        lordatraLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lordatraUserID = LordatraConstantValues.lordatraUserID;
                editor.putString("lordatraUserID", "" + LordatraConstantValues.lordatraUserID);
                editor.commit();
                // With no id, this starts the sign-in flow. With an id, it logs out locally by
                // removing the stored key, blanking the global id and switching the label back to
                // "Login".
                if (LordatraConstantValues.lordatraUserID == null || LordatraConstantValues.lordatraUserID.length() <= 0) {
                    signOut();
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                } else {
                    //Remove key
                    editor.remove("lordatraUserID");
                    editor.commit();
                    LordatraConstantValues.lordatraUserID = "";
                    lordatraLogin.setText("Login");
                }
            }
        });
        // Opens the app's store page. Unlike the other menu entries, it leaves the popup open.
        view1.findViewById(R.id.rate_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=lordatra.rksssi.worldinshort")));
            }
        });
        view1.findViewById(R.id.notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LordatraMovieDetails.this, LordatraNotificationsList.class);
                intent.putExtra("LordatraFilterFrag", "007");
                startActivity(intent);
                mypopupWindow.dismiss();
            }
        });
        view1.findViewById(R.id.contact_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LordatraMovieDetails.this, LordatraContactUs.class);
                startActivity(intent);
                mypopupWindow.dismiss();
            }
        });
        view1.findViewById(R.id.upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LordatraMovieDetails.this, LordatraContactUs.class);
                intent.putExtra("Lordatra", "Tilli");
                startActivity(intent);
                mypopupWindow.dismiss();
            }
        });
        view1.findViewById(R.id.abt_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LordatraMovieDetails.this, LordatraAbtUs.class);
                startActivity(intent);
                mypopupWindow.dismiss();
            }
        });
        // Opens the terms screen with the named HTML file and a fade transition, then closes the
        // menu.
        view1.findViewById(R.id.tnc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LordatraMovieDetails.this, LordatraTnC.class);
                intent.putExtra("LordatraTnCFile", "tc- sale-Info-App-1.html");
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                mypopupWindow.dismiss();
            }
        });
        // Shares a store link built from the running package name through a system chooser, then
        // closes the menu.
        view1.findViewById(R.id.share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "Live Movies \u2013 Movies \u2013 Web Series \u2013 Videos \u2013 Live Tv \u2013 News at one place! Download World InShort Now!\n" + link);
            startActivity(Intent.createChooser(i, "Share via"));
                mypopupWindow.dismiss();
            }
        });

        // Restores what onSaveInstanceState wrote. This must happen before onResume, which relies
        // on the fullscreen flag to reattach the player to the dialog.
        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW);
            mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION);
            mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN);
        }

        final Button button = (Button) findViewById(R.id.cinema);
        final ImageView shoppingBag = (ImageView) findViewById(R.id.vertical_dots);
        // Shows the menu popup anchored below the tapped three-dot icon, with no offset.
        shoppingBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mypopupWindow.showAsDropDown(view, 0, 0);
            }
        });
        lordatraMoviePrice = (TextView) findViewById(R.id.lordatraMoviePrice);
        lordatraWatchNow = (TextView) findViewById(R.id.lordatraWatchNow);
        extras = getIntent().getExtras();
        // Closes this screen and switches the home screen's pager to page 1. This relies on
        // LordatraHomeActivity.pager having been set already.
        findViewById(R.id.newsLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                LordatraHomeActivity.pager.setCurrentItem(1);
            }
        });
        findViewById(R.id.cinemaLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Assigns pref and editor before lordatraShowMovie runs, since that method reads the user
        // id from pref.
        pref = getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();
        lordatraUserID = LordatraConstantValues.lordatraUserID;
        editor.putString("lordatraUserID", "" + LordatraConstantValues.lordatraUserID);
        editor.commit();
        // Uses the same sign-in gate as the like button. A logged-in user triggers
        // lordatraGetPayStatus(false), which leads either to payment or to playback.
        lordatraWatchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pref = getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
                editor = pref.edit();
                lordatraUserID = LordatraConstantValues.lordatraUserID;
                editor.putString("lordatraUserID", "" + LordatraConstantValues.lordatraUserID);
                editor.commit();
                if (LordatraConstantValues.lordatraUserID == null || LordatraConstantValues.lordatraUserID.length() <= 0) {
                    signOut();
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                } else {
                    lordatraUserID = pref.getString("lordatraUserID", "");
                    lordatraGetPayStatus(false);
                }
            }
        });
        lordatraMovieName = (TextView) findViewById(R.id.lordatraMovieName);
        lordatraCrew = (TextView) findViewById(R.id.lordatraCrew);
        lordatraCast = (TextView) findViewById(R.id.lordatraCast);
        lordatraDirector = (TextView) findViewById(R.id.lordatraDirector);
        lordatraProducer = (TextView) findViewById(R.id.lordatraProducer);
        lordatraDuration = (TextView) findViewById(R.id.lordatraDuration);
        lordatraGenre = (TextView) findViewById(R.id.lordatraGenre);
        lordatraSubtitle = (TextView) findViewById(R.id.lordatraSubtitle);
        lordatraLang = (TextView) findViewById(R.id.lordatraLang);
        lordatraLikesCount = (TextView) findViewById(R.id.lordatraLikesCount);
        lordatraShowMovie();
    }

    // Shows the movie held in extras; MoviesVerticalActivity feeds it the movie it fetched by id
    void lordatraShowMovie() {
        // Reads the movie fields from the intent. The price parse comes before the try below, so a
        // missing or non-numeric "lordatraMoviePrice" makes the parse throw out of onCreate.
        if (extras != null) {
            lordatraDealID = extras.getString("lordatraDealID");
            lordatraDealType = extras.getString("lordatraDealType");
            lordatraDealImage = extras.getString("lordatraDealImage");
            lordatraDealRedeem = extras.getString("lordatraDealRedeem");
            lordatraDealEndDateTime = extras.getString("lordatraDealEndDateTime");
            lordatraDealStartDateTime = extras.getString("lordatraDealStartDateTime");
            lordatraDealProdServiceName = extras.getString("lordatraDealProdServiceName");
            lordatraTypeVal = extras.getInt("lordatraTypeVal");
            lordatraLikesCountVal = extras.getString("lordatraLikesCount");
            double tax = Double.parseDouble("" + extras.getString("lordatraMoviePrice"));
            lordatraMoviePriceValForReq = "" + extras.getString("lordatraMoviePrice");
            // price plus 18% tax
            lordatraMoviePriceVal = "" + ((tax) + (18 * tax) / 100);
            lordatraMovieURL = "" + extras.getString("lordatraMovieURL");
            lordatraMoviePrice.setText("Rs. " + lordatraMoviePriceVal);
            lordatraCert.setText("" + extras.getString("lordatraCert"));
            // For an upcoming movie, Watch Now is hidden and the price label shows the premiere
            // date instead of a price.
            if (extras.getBoolean("isUpcomingSelected")) {
                lordatraWatchNow.setVisibility(View.GONE);
                lordatraMoviePrice.setText("Premiere Starts On " + extras.getString("lordatraPremiereStartOn"));
            }
        }
        // Any exception from here on is swallowed. If one occurs, the later steps do not run: the
        // movie id, the promo URL and the progress bar stay unset.
        try {
            lordatraLikesCount.setText(lordatraLikesCountVal + " Likes");
            lordatraMovieName.setText("" + extras.getString("lordatraMovieName"));
            lordatraLang.setText("" + extras.getString("lordatraLang"));
            lordatraCast.setText("Cast: " + extras.getString("lordatraCast"));
            lordatraCrew.setText("Crew: " + extras.getString("lordatraCrew"));
            lordatraDirector.setText("Director: " + extras.getString("lordatraDirector"));
            lordatraProducer.setText("" + extras.getString("lordatraProducer"));
            lordatraGenre.setText("" + extras.getString("lordatraGenre"));
            lordatraSubtitle.setText("Subtitle: " + extras.getString("lordatraSubtitle"));
            lordatraDuration.setText("Duration: " + extras.getString("lordatraDuration"));
            lordatraMovieID = extras.getString("lordatraMovieID");
            // Server lookups run only for a logged-in user: the paid check, which only toggles the
            // price label here, and the like state.
            if (LordatraConstantValues.lordatraUserID != null && LordatraConstantValues.lordatraUserID.length() > 0) {
                lordatraUserID = pref.getString("lordatraUserID", "");
                lordatraGetPayStatus(true);
                lordatraGetLike();
            }

            // These styled texts replace the plain ones set above. The bold span covers each label
            // and its colon: 9 characters for "Duration:", "Subtitle:" and "Director:", and 5 for
            // "Crew:" and "Cast:". The producer span covers the range 0 to 0, so nothing there is
            // bold.
            SpannableStringBuilder wordtoSpan = new SpannableStringBuilder("Duration: " + extras.getString("lordatraDuration"));
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lordatraDuration.setText(wordtoSpan);

            SpannableStringBuilder wordtoSpan2 = new SpannableStringBuilder("Subtitle: " + extras.getString("lordatraSubtitle"));
            wordtoSpan2.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lordatraSubtitle.setText(wordtoSpan2);

            SpannableStringBuilder wordtoSpan3 = new SpannableStringBuilder("" + extras.getString("lordatraProducer"));
            wordtoSpan3.setSpan(new StyleSpan(Typeface.BOLD), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lordatraProducer.setText(wordtoSpan3);

            SpannableStringBuilder wordtoSpan4 = new SpannableStringBuilder("Director: " + extras.getString("lordatraDirector"));
            wordtoSpan4.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lordatraDirector.setText(wordtoSpan4);

            SpannableStringBuilder wordtoSpan5 = new SpannableStringBuilder("Crew: " + extras.getString("lordatraCrew"));
            wordtoSpan5.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lordatraCrew.setText(wordtoSpan5);

            SpannableStringBuilder wordtoSpan6 = new SpannableStringBuilder("Cast: " + extras.getString("lordatraCast"));
            wordtoSpan6.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lordatraCast.setText(wordtoSpan6);

            final Uri uri = Uri.parse(""+extras.getString("lordatraPromoVideoURL"));
            // Kept for onResume, which builds the media source from it. "" + null makes a missing
            // extra into the text "null".
            lordatraPromoVideoURL = ""+extras.getString("lordatraPromoVideoURL");

            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            lordatraVideoView = (SimpleExoPlayerView) findViewById(R.id.lordatraVideoView);

            lordatraVideoView.setVisibility(View.VISIBLE);

            view1.findViewById(R.id.rate_app).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=lordatra.rksssi.worldinshort")));
                }
            });


        } catch (Exception e) {
        }
    }



    /**
     * Creates the fullscreen playback dialog
     */
    private void initFullscreenDialog() {
        // The dialog uses a fullscreen theme without a title bar. Its back key first moves the
        // player view back to the page through closeFullscreenDialog, then falls through to the
        // default dismissal.
        mFullScreenDialog = new Dialog(LordatraMovieDetails.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    /**
     * Downloads the URL in the first argument into the app cache, with the file name taken from
     * the second argument, so two arguments are required. Progress is only logged. On completion,
     * the progress bar set up by lordatraShowMovie is hidden.
     */
    public class ProgressBack extends AsyncTask<String, Void, Void> {

        String lordatraPath;

        @Override
        protected Void doInBackground(String... sUrl) {
            // Replaces the StrictMode policy of the thread running the download with one that
            // permits everything.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                lordatraPath = sUrl[0];
                URL url = new URL(lordatraPath);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();
                // Writes the shared PATH field of the outer activity, so the cache directory path
                // is visible outside this task as well.
                PATH = getCacheDir().getPath();
                File dir = new File(PATH);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                // The two parts are joined with no separator inserted. For example, a cache dir of
                // /data/x/cache and "/a.mp4" give /data/x/cache/a.mp4.
                String fullPath = PATH + sUrl[1];
                OutputStream output = new FileOutputStream(fullPath);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    onProgressUpdate((int) (total * 100 / fileLength));
                    // writing data to file
                    output.write(data, 0, count);
                    Log.d("@lex", "Percent: " + total);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onProgressUpdate(Integer... lordatraPath) {
            Log.d("Sam Downloading : ", "" + lordatraPath[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.GONE);
            File f = new File(getCacheDir().getPath()+extras.getString("lordatraMovieID"));
            f.exists();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Opens dialog with full screen playback
     */
    private void openFullscreenDialog() {
        // Saves the current window and position, moves the player view into the dialog, and swaps
        // the icon to the shrink image. After a delay of 1000 ms, the player is rebuilt with
        // playWhenReady true, so playback continues from the saved point in fullscreen.
        mResumeWindow = mExoPlayerView.getPlayer().getCurrentWindowIndex();
        mResumePosition = Math.max(0, mExoPlayerView.getPlayer().getContentPosition());
        ((ViewGroup) mExoPlayerView.getParent()).removeView(mExoPlayerView);
        mFullScreenDialog.addContentView(mExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(LordatraMovieDetails.this, R.drawable.ic_fullscreen_skrink));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initExoPlayer(true);
            }
        }, 1000);
    }

    /**
     * Closes fullscreen dialog
     */
    private void closeFullscreenDialog() {
        ((ViewGroup) mExoPlayerView.getParent()).removeView(mExoPlayerView);
        ((FrameLayout) findViewById(R.id.main_media_frame)).addView(mExoPlayerView);
        // Mirrors openFullscreenDialog. The view goes back into main_media_frame, the flag is
        // cleared, the expand icon returns, and after 1000 ms the player is rebuilt paused at the
        // last saved window and position.
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(LordatraMovieDetails.this, R.drawable.ic_fullscreen_expand));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initExoPlayer(false);
            }
        }, 1000);
    }

    /**
     * Initializing exoplayer buttons
     **/
    private void initFullscreenButton() {
        // Looks up the fullscreen icon and button inside the player's control layout, so that
        // layout must contain both ids. Tapping either the button or the player view toggles the
        // dialog according to mExoPlayerFullscreen.
        PlaybackControlView controlView = (PlaybackControlView) mExoPlayerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = (ImageView) controlView.findViewById(R.id.exo_fullscreen_icon);
        mFullScreenButton = (FrameLayout) controlView.findViewById(R.id.exo_fullscreen_button);
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExoPlayerFullscreen)
                    openFullscreenDialog();
                else
                    closeFullscreenDialog();
            }
        });
        mExoPlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExoPlayerFullscreen)
                    openFullscreenDialog();
                else
                    closeFullscreenDialog();
            }
        });
        // Opens the separate fullscreen activity for the promo video, with lordatraCallAPIOnBack
        // "0", where the paid path passes "1".
        findViewById(R.id.lordatraFSMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LordatraMovieDetails.this, LordatraFullScreenMovie.class);
                intent.putExtra("lordatraPromoVideoURL", lordatraPromoVideoURL);
                intent.putExtra("lordatraCallAPIOnBack", "0");
                intent.putExtra("lordatraMovieID", lordatraMovieID);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new SimpleExoPlayer with adaptive track selection on every call, and releases the
     * player the view held before. The new player is attached to both view fields, which point to
     * the same view after onResume. It prepares the current mVideoSource, seeks when a resume
     * window is set, and starts only if isFullscreen is true.
     */
    void initExoPlayer(boolean isFullscreen) {
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, loadControl);
        if (mExoPlayerView.getPlayer() != null)
            mExoPlayerView.getPlayer().release();
        mExoPlayerView.setPlayer(player);
        lordatraVideoView.setPlayer(player);
        player.prepare(mVideoSource);
        boolean haveResumePosition = mResumeWindow != C.INDEX_UNSET;
        if (haveResumePosition) {
            mExoPlayerView.getPlayer().seekTo(mResumeWindow, mResumePosition);
        }
        mExoPlayerView.getPlayer().setPlayWhenReady(isFullscreen);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume, while mExoPlayerView is still null, builds the media source, the
        // dialog and the control listeners once. Later resumes skip that setup and only rebuild
        // the player and reattach the dialog.
        try {
                if (mExoPlayerView == null) {
                    mExoPlayerView = (SimpleExoPlayerView) findViewById(R.id.lordatraVideoView);
                    String videoURL = lordatraPromoVideoURL;
                    // The HTTP source sends a user agent built from the package name and follows
                    // cross-protocol redirects, for example from http to https.
                    String userAgent = Util.getUserAgent(LordatraMovieDetails.this, getApplicationContext().getApplicationInfo().packageName);
                    DefaultHttpDataSourceFactory httpFactory = new DefaultHttpDataSourceFactory(
                            userAgent,
                            null /* listener */,
                            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                            true /* allowCrossProtocolRedirects */
                    );
                    DataSource.Factory dataSourceFactory =
                            new DefaultDataSourceFactory(LordatraMovieDetails.this, null, httpFactory);
                    Uri daUri = Uri.parse(videoURL);
                    mVideoSource = new HlsMediaSource(daUri, dataSourceFactory, 1, null, null);
                    BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                    player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory));
                    mExoPlayerView.setPlayer((SimpleExoPlayer) player);
                    DataSource.Factory dataSourceFactory2 = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "CloudinaryExoplayer"));
                    ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    Uri mp4VideoUri = Uri.parse(lordatraPromoVideoURL);
                    mVideoSource = new ExtractorMediaSource(mp4VideoUri, dataSourceFactory, extractorsFactory, null, null);
                    initFullscreenDialog();
                    initFullscreenButton();
                }
            initExoPlayer(false);
            // After recreation with the fullscreen flag restored, the player view is moved into
            // the dialog, which is shown again with the shrink icon.
            if (mExoPlayerFullscreen) {
                ((ViewGroup) mExoPlayerView.getParent()).removeView(mExoPlayerView);
                mFullScreenDialog.addContentView(mExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(LordatraMovieDetails.this, R.drawable.ic_fullscreen_skrink));
                mFullScreenDialog.show();

            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the window and position, clamped to at least 0, and releases the player so it does
        // not hold decoders while paused. The dialog is dismissed, but mExoPlayerFullscreen is
        // left unchanged, so onResume can reopen fullscreen.
        try {
                if (mExoPlayerView != null && mExoPlayerView.getPlayer() != null) {
                    mResumeWindow = mExoPlayerView.getPlayer().getCurrentWindowIndex();
                    mResumePosition = Math.max(0, mExoPlayerView.getPlayer().getContentPosition());
                    mExoPlayerView.getPlayer().release();
                }
            if (mFullScreenDialog != null)
                mFullScreenDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
