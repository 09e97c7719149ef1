/*
 * Exit confirmation screen that shows either a banner ad or a popup ad image chosen from the
 * shared LordatraConstantValues.popupAdsArray. onCreate loads the banner, creates a REST client,
 * then looks up the ad whose position matches the "lordatraPos" extra and loads its image with
 * Glide while a spinner is shown. After the lookup, LordatraConstantValues.showGoogleAds decides
 * which of the banner and the image stays visible. "Yes" leaves its answer only in the static
 * fromExitPopup flag, and "No" and Back close the screen without touching it.
 */
package lordatra.rksssi.worldinshort;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import retrofit.RestAdapter;

/**
 * Exit confirmation dialog with an ad. "Yes" sets LordatraConstantValues.fromExitPopup before
 * finishing; "No" only finishes.
 */
public class LordatraExitPopup extends Activity {
    private String TAG = "PopupAdsScreen";
    RestAdapter radapter;
    private PopupAdsArray popAd = null;
    private ImageView imageView;
    private TextView lordatraTimer;
    private ProgressBar progressBar;
    int  lordatraPos;
    LordatraConnectionDetector lordatraConnDetector;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    LinearLayout colseBtnLay;
    LordatraAPIsInterface restInt;
    CardView popUpCard;
    private boolean lordatraClick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures while colouring the navigation bar are swallowed, so the screen still opens if
        // the call throws.
        try {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.lordatraBlackColor));
        } catch (Exception e) {
        }
        setContentView(R.layout.exit_popup);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(getApplicationContext());
        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();
        imageView = (ImageView) findViewById(R.id.adImageView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // MULTIPLY tints the spinner's indeterminate drawable with the theme's dark primary
        // colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        Button btnNo = (Button) findViewById(R.id.no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                // Called right after finish() so the closing uses a fade instead of the default
                // transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        Button btnYes = (Button) findViewById(R.id.yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The flag is static and set before finish(), so it already holds true when this
                // screen closes; nothing in this class ever resets it.
                LordatraConstantValues.fromExitPopup = true;
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        Bundle extras = getIntent().getExtras();
        // The spinner starts hidden and is shown only when a matching ad is found below.
        progressBar.setVisibility(View.GONE);
        // With no extras, no ad is looked up and the image, banner and spinner visibilities below
        // are not applied.
        if (extras != null) {
            // getInt gives 0 when the key is missing, which selects the ad whose position is "1".
            lordatraPos = extras.getInt("lordatraPos");
            if (LordatraConstantValues.popupAdsArray.size() > 0) {
                for (int i = 0; i < LordatraConstantValues.popupAdsArray.size(); i++) {
                    popAd = LordatraConstantValues.popupAdsArray.get(i);
                    // Ad positions are 1-based strings while lordatraPos is 0-based. For example,
                    // lordatraPos 2 matches the entry whose position is "3". Only the first match is
                    // used.
                    if (!(popAd.getPosition().equals("" + (lordatraPos+1)))) {
                        continue;
                    }
                    else {
                        lordatraClick = true;
                        progressBar.setVisibility(View.VISIBLE);
                        // Any URL starting with "http", https included, is loaded; anything else
                        // hides the spinner and leaves the image empty.
                        if (popAd.getImgUrl().startsWith("http") || popAd.getImgUrl().startsWith("https")) {
                            // DiskCacheStrategy.ALL caches the image on disk, so a repeat visit
                            // can load it without the network.
                            Glide.with(LordatraExitPopup.this).load(popAd.getImgUrl()).animate(android.R.anim.fade_in)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .crossFade()
                                    .listener(new RequestListener<String, GlideDrawable>() {
                                        // Both callbacks return false, so Glide still sets the
                                        // image or failure result itself; the listener only hides
                                        // the spinner.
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
                                    })
                                    .into(imageView);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Later entries with the same position are never looked at.
                        break;
                    }
                }
            } else
                progressBar.setVisibility(View.GONE);
            // This runs after the lookup and sets the final visibility. With Google ads on, the
            // banner replaces the image and spinner; otherwise the banner is hidden and the spinner
            // keeps what the lookup gave it.
            if(LordatraConstantValues.showGoogleAds) {
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                mAdView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only delegates, so Back closes the screen without setting fromExitPopup, exactly like "No".
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
