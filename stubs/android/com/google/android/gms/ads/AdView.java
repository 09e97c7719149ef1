/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: called members only; an ad never fills. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner that stays empty: nothing fills it and the code sets no listener on it. */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
