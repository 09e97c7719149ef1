/*
 * Shows one full-screen popup ad, picked by a slot index from the launching intent, with a visible
 * countdown, and reports clicks and closes of that ad to a REST endpoint. onCreate builds the
 * Retrofit client and starts the timer, then searches the shared
 * LordatraConstantValues.popupAdsArray for the ad whose position matches the slot. A match sets
 * lordatraClick, which gates both the click handler and the close report. The close button, back
 * press and timer end all lead to cancelTimer. It finishes the activity when a user ID is stored,
 * and otherwise starts Google sign-in through the inherited login activity, guarded by
 * clickedBackCross.
 */
package lordatra.rksssi.worldinshort;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.Auth;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.authentication_module.LordatraLoginActivity;
import lordatra.rksssi.worldinshort.ppc_ppi_module.PostPPCPPIReq;

public class LordatraPopupAd extends LordatraLoginActivity {

    private ImageView imageView;
    private TextView lordatraTimer;
    private String TAG = "PopupAdsScreen";
    private PopupAdsArray popAd = null;
    CountDownTimer cTimer = null;
    LordatraConnectionDetector lordatraConnDetector;
    /**
     * Becomes true only when onCreate finds an ad for the requested slot. It is never reset, so it
     * also marks popAd as the ad on screen.
     */
    private boolean lordatraClick;
    private ProgressBar progressBar;
    int lordatraPos;
    /**
     * Set in onPause and cleared in onResume, so the timer's end only auto-closes while the
     * activity is visible.
     */
    private boolean lordatraIsPaused;
    CardView popUpCard;
    LinearLayout colseBtnLay;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RestAdapter radapter;
    LordatraAPIsInterface restInt;
    /**
     * True once cancelTimer has launched sign-in, so a later timer finish returns early. The close
     * button and back press reset it to false, so either can launch sign-in again.
     */
    private boolean clickedBackCross;

    private void startTimer() {
        lordatraTimer.setText("5");
        lordatraTimer.setVisibility(View.VISIBLE);
        // Ticks every 1000 ms over 6000 ms. The first tick arrives with a little under 6000 ms
        // left, which integer division shows as 5, matching the text set above.
        cTimer = new CountDownTimer(6000, 1000) {
            public void onTick(long millisUntilFinished) {
                lordatraTimer.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                lordatraTimer.setVisibility(View.GONE);
                // If the timer ends while paused, nothing closes the ad, and the user must close
                // it by hand.
                if (!lordatraIsPaused) {
                    cancelTimer();
                }
            }
        };
        cTimer.start();
    }

    public void cancelTimer() {
        // lordatraClick is true only when onCreate matched an ad, so popAd is then the shown ad and
        // "2" reports its close.
        if (lordatraClick) {
            lordatraAPICall("2");
        }
        Log.d("Lordatra9", "LordatraConstantValues.lordatraUserID : " + LordatraConstantValues.lordatraUserID);
        // A stored, non-empty user ID means sign-in is already done, so the ad simply fades out
        // and the activity ends.
        if (LordatraConstantValues.lordatraUserID != null && LordatraConstantValues.lordatraUserID.length() > 0) {
            try {
                if (cTimer != null) {
                    cTimer.cancel();
                }
            } catch (Exception e) {
            }
            finish();
            try {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } catch (Exception e) {
            }
            return;
        } else if (clickedBackCross) {
            return;
        }
        // No signed-in user: start the Google sign-in flow
        fromPopupAd = true;
        try {
            // Any exception from signOut is swallowed, so the sign-in intent below is still
            // started.
            signOut();
        } catch (Exception e) {
        }
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
        clickedBackCross = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_ad_layout);
        // The REST client must exist before startTimer, because a close from the timer may call
        // lordatraAPICall, which uses restInt.
        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(getApplicationContext());
        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();
        imageView = (ImageView) findViewById(R.id.adImageView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                PorterDuff.Mode.MULTIPLY);
        popUpCard = (CardView) findViewById(R.id.popUpCard);
        popUpCard.setBackgroundColor(getResources().getColor(R.color.lordatraBlackColor));
        lordatraTimer = (TextView) findViewById(R.id.lordatraTimer);
        // The countdown starts before the ad is looked up, so it runs even when no ad matches or
        // the image is still loading.
        startTimer();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lordatraClick) {
                    lordatraAPICall("1");
                    clickImage();
                }
            }
        });
        ImageView adCloseBtn = (ImageView) findViewById(R.id.adCloseBtn);
        adCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit close clears the guard, so cancelTimer can launch sign-in again if
                // no user is stored.
                clickedBackCross = false;
                cancelTimer();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // The spinner stays hidden unless a matching ad with an image URL is found below.
        progressBar.setVisibility(View.GONE);
        if (bundle != null) {
            lordatraPos = bundle.getInt("lordatraPos");
            // If no entry matches, popAd is left as the last array entry, but lordatraClick stays
            // false. Clicks and close reports are then skipped for it.
            if (LordatraConstantValues.popupAdsArray.size() > 0) {
                // Find the ad whose position matches the requested slot (1-based)
                for (int i = 0; i < LordatraConstantValues.popupAdsArray.size(); i++) {
                    popAd = LordatraConstantValues.popupAdsArray.get(i);
                    // Positions are stored as strings and are 1-based. A lordatraPos of 0 matches
                    // position "1".
                    if (popAd.getPosition().equals((lordatraPos + 1) + "")) {
                        lordatraClick = true;
                        progressBar.setVisibility(View.VISIBLE);
                        // Only URLs beginning with "http" are loaded. Any other value leaves the
                        // image empty and hides the spinner.
                        if (popAd.getImgUrl().startsWith("http") || popAd.getImgUrl().startsWith("https")) {
                            // Both listener methods return false, so Glide still handles the
                            // drawable or the error itself; they only hide the spinner.
                            Glide.with(this).load(popAd.getImgUrl()).animate(android.R.anim.fade_in).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(imageView);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Stops at the first match, so popAd and lordatraClick keep that ad.
                        return;
                    }
                }
                return;
            } else {
                // An empty ads array leaves popAd null and lordatraClick false, so clicks do
                // nothing and the close is not reported.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void clickImage() {
        // Reached only when lordatraClick is true. An ad URL that no installed app can open is
        // silently ignored.
        if (popAd != null && !popAd.equals(null)) {
            try {
                // Opens the ad URL with whatever app handles ACTION_VIEW for it, such as a
                // browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(popAd.getAdUrl()));
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        lordatraIsPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the shared fromExitPopup flag is set on return, this popup finishes too instead of
        // resuming.
        if (LordatraConstantValues.fromExitPopup) {
            finish();
        } else {
            lordatraIsPaused = false;
        }
    }

    @Override
    public void onBackPressed() {
        clickedBackCross = false;
        try {
            // Reads the countdown text. A positive number closes through cancelTimer. "0" opens
            // the exit popup, and so does text that does not parse, through the catch below.
            if (Integer.parseInt("" + lordatraTimer.getText()) > 0) {
                cancelTimer();
            } else {
                Intent exitIntent = new Intent(LordatraPopupAd.this, LordatraExitPopup.class);
                // The exit popup is always given slot 0, whatever slot this ad used.
                exitIntent.putExtra("lordatraPos", 0);
                startActivity(exitIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } catch (Exception e) {
            Intent exitIntent = new Intent(LordatraPopupAd.this, LordatraExitPopup.class);
            exitIntent.putExtra("lordatraPos", 0);
            startActivity(exitIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    // Reports an ad event: "1" when the ad is clicked, "2" when the popup closes
    private void lordatraAPICall(String ppi) {
        // Without a connection the event is dropped, not queued. popAd is set whenever this runs,
        // because both callers check lordatraClick.
        if (lordatraConnDetector.isConnectingToInternet()) {
            PostPPCPPIReq req = new PostPPCPPIReq();
            req.setAdId("" + popAd.getAdId());
            req.setAdvertOpt("" + ppi);
            try {
                // The call is asynchronous. Success only logs the status and message, and failure
                // is ignored, so a lost report is never retried.
                restInt.lordatraPostPPCPPI(req, new Callback<LordatraGetAllAdsRes>() {
                    @Override
                    public void success(LordatraGetAllAdsRes response, Response response2) {
                        Log.d("Lordatra", "Lordatra OTP : 02 " + response.getStatus() + response.getMessege());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.getMessage();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hooks an AsyncTask into this activity's progress bar: the spinner shows before the work
     * starts and hides when the result arrives.
     */
    public class GetPopupAds extends AsyncTask<String, Void, String> {

        Context mContext;

        public GetPopupAds(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected String doInBackground(String... params) {
            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d(TAG, "PopupAds :: " + result);
            progressBar.setVisibility(View.GONE);
            if (result != null) {
                try {
                    if (result.contains("success")) {
                        // The limit of 2 splits only at the first colon, so colons inside the JSON
                        // array after a "success:"-style prefix stay intact.
                        String[] splited = result.split(":", 2);
                        Log.d(TAG, splited[1]);
                        JSONArray arr = new JSONArray(splited[1]);
                        ArrayList<PopupAds> popupAdses = new ArrayList<>();
                        for (int i = 0; i < arr.length(); i++) {
                            popupAdses.add(new Gson().fromJson(arr.get(i).toString(), PopupAds.class));
                        }
                    } else {
                        // Any result without "success" is shown to the user as a short toast.
                        Toast.makeText(LordatraPopupAd.this, "" + result, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d(TAG, "Please check internet connection");
            }
        }
    }
}
