// Stand-in for the Google Mobile Ads SDK (not the real SDK): the interstitial load callback;
// subclasses override what they need.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /** The ad was loaded. */
    public void onAdLoaded(InterstitialAd ad) {
    }

    /** The load failed. */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
