/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: called members only; an ad never fills. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            RewardedVideoAdListener listener;

            public void loadAd(String adUnitId, AdRequest request) {
                noFill(new Runnable() {
                    public void run() {
                        if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                });
            }

            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
                this.listener = listener;
            }

            public void show() {
            }
        };
    }

    /** Reports a failed load on the main thread, after the caller has had the chance to set its listener. */
    static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
