// Stand-in for the Google Mobile Ads SDK (not the real SDK): an app-open ad. A load hands a new
// blank ad (a zh) to the callback at once, or fails when MobileAds.failLoads says so.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import c.d.b.b.h.a.zh;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public abstract class AppOpenAd {
    /** Loads an app-open ad for adUnitId and reports to callback. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        LoadAdError error = MobileAds.nextLoad(adUnitId);
        if (error != null) callback.onAdFailedToLoad(error);
        else callback.onAdLoaded(new zh());
    }

    /** The load callback. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
