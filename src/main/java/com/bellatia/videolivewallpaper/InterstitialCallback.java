package com.bellatia.videolivewallpaper;

import adlisteners.AdLoadedCallback;

/**
 * Keeps the next interstitial that showInterstitialAd requested.
 */
public class InterstitialCallback implements AdLoadedCallback {

    public final MainActivity activity;

    public InterstitialCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(c.d.b.b.a.e0.a_2 interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
