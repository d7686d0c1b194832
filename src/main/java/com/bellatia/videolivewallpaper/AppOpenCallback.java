package com.bellatia.videolivewallpaper;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The content callback of a shown app open ad: when the ad closes, the manager drops it and loads
 * the next one.
 */
public class AppOpenCallback extends FullScreenContentCallback {

    public final MyApplication.AppOpenAdManager adManager;
    public final MyApplication.AppOpenAdCallback callback;
    public final Activity activity;

    public AppOpenCallback(MyApplication.AppOpenAdManager adManager, MyApplication.AppOpenAdCallback callback, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is dropped first: loadAd returns at once while one is available.
        adManager.appOpenAd = null;
        adManager.isShowingAd = false;
        adManager.loadAd(activity);
    }
}
