// Stand-in for the Google Mobile Ads SDK (not the real SDK): an interstitial ad. A load hands a new
// blank ad to the callback at once (or fails when MobileAds.failLoads says so); showing it displays
// nothing and only counts.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    /** How many interstitials have been shown. */
    public static int shown;

    /** Loads an interstitial for adUnitId and reports to callback. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        LoadAdError error = MobileAds.nextLoad(adUnitId);
        if (error != null) callback.onAdFailedToLoad(error);
        else callback.onAdLoaded(new InterstitialAd());
    }

    /** Shows the ad over activity. */
    public void show(Activity activity) {
        shown++;
    }
}
