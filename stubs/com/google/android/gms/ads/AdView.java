// Stand-in for the Google Mobile Ads SDK (not the real SDK): a banner view that stays blank; a load
// reports at once to its listener: loaded, or failed when MobileAds.failLoads says so.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        LoadAdError error = MobileAds.nextLoad(adUnitId);
        if (adListener == null) return;
        if (error != null) adListener.onAdFailedToLoad(error);
        else adListener.onAdLoaded();
    }
}
