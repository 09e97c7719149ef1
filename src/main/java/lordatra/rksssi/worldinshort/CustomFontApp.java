/*
 * Runs once per process before any activity starts. It fills the ad ID fields in
 * LordatraConstantValues and initializes the Mobile Ads SDK with the app ID. It then creates one
 * interstitial, loads it, and reloads it after every close. The interstitial and its request sit
 * in public static fields, so other code can show the same preloaded ad. Last, it passes the
 * DEFAULT, MONOSPACE, SERIF and SANS_SERIF family names with one bundled font asset to two helper
 * classes.
 */
package lordatra.rksssi.worldinshort;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class CustomFontApp extends Application {
    public static InterstitialAd mInterstitialAd;
    public static AdRequest lordatraAdReq;

    @Override
    public void onCreate() {
        super.onCreate();

        //Live or Test Mode
        LordatraConstantValues.isDebugModeOn = false;

        // The flag is assigned just above, so the branch taken is fixed here. Both branches fill
        // the same four ID fields, which the ad setup below reads.
        if(LordatraConstantValues.isDebugModeOn) {
            LordatraConstantValues.lordatraAdAppID = "ca-app-pub-3940256099942544~3347511713";
            LordatraConstantValues.lordatraInterstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
            LordatraConstantValues.lordatraBannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
            LordatraConstantValues.lordatraRewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
        }
        else {
            //Live AdMob Mode
            LordatraConstantValues.lordatraAdAppID = "YOUR_ADMOB_APP_ID";
            LordatraConstantValues.lordatraInterstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            LordatraConstantValues.lordatraBannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
            LordatraConstantValues.lordatraRewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
        }

        // This must come after the ID selection, because the app ID and the interstitial unit ID
        // are read from the fields just set.
        MobileAds.initialize(this, LordatraConstantValues.lordatraAdAppID);
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(LordatraConstantValues.lordatraInterstitialAdUnitId);
        lordatraAdReq = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(lordatraAdReq);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            // Reloading on close keeps a fresh interstitial ready for the next show. Without it,
            // nothing in this class loads another ad after the first one is shown.
            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                mInterstitialAd.loadAd(lordatraAdReq);
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user has Clicked on the app.
            }
        });

        // Each call pairs a family name with the same asset path. SERIF is passed again below
        // through TypefaceUtil, this time with the application context.
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/helveticaneue.ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/helveticaneue.ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "fonts/helveticaneue.ttf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "fonts/helveticaneue.ttf");

        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/helveticaneue.ttf");
    }

    /**
     * Returns true for a null context. Otherwise it walks the running processes and looks for the
     * entry whose pid equals this process's pid and whose name is not empty. It returns true only
     * if that name equals the package-name string; any other case, including no matching entry,
     * gives false.
     */
    private boolean isMainProcess(Context context) {
        if (context == null) {
            return true;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            String processName = info.processName;
            if (processName != null && processName.length() > 0 && pid == info.pid) {

                if (processName.equals("lordatra.rksssi.worldinshort")) {
                    return true;
                }
            }
        }
        return false;
    }
}
