/*
 * Stores each interstitial that finishes loading on the activity, overwriting whatever the field
 * held.
 */
package com.bellatia.videolivewallpaper;

import adlisteners.AdLoadedCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Keeps the next interstitial that showInterstitialAd requested.
 */
public class InterstitialCallback implements AdLoadedCallback {

    public final MainActivity activity;

    public InterstitialCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // A later load replaces the earlier ad in this field.
        activity.interstitialAd = interstitialAd;
    }
}
