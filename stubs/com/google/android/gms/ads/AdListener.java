// Stand-in for the Google Mobile Ads SDK (not the real SDK): a banner ad listener; subclasses
// override what they need.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The load failed. */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** An ad was loaded. */
    public void onAdLoaded() {
    }
}
