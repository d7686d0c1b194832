/*
 * Sets up app open ads for the process: onCreate, when AdUtils.isFirstLaunch returns true,
 * registers this object for activity lifecycle callbacks and process lifecycle events, starts the
 * Mobile Ads SDK and creates the AppOpenAdManager. The activity callbacks track the latest started
 * activity, but skip the update while the manager reports an ad on screen. AppOpenAdManager holds
 * at most one loaded AppOpenAd and treats it as stale after four hours. Its loadAd tries three ad
 * unit IDs from string resources, each only after the previous one fails. Its isLoading flag stays
 * set across that whole chain, so overlapping loadAd calls are ignored.
 */
package com.bellatia.videolivewallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.core.util.AdUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

/**
 * On every start of the app (AdUtils.isFirstLaunch is true once per application object), this
 * class registers for activity and process lifecycle callbacks, initializes the ad SDK and makes
 * the app open ad manager that MainActivity.onResume uses.
 */
public class MyApplication extends Application implements
        Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Set only in the first-launch branch of onCreate, together with the callback registration
     * that makes onActivityStarted read it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public AppOpenAdManager appOpenAdManager;
    /**
     * Latest activity to reach onActivityStarted; while isShowingAd is true it keeps the activity
     * that was current before the ad.
     */
    private Activity currentActivity;

    public interface AppOpenAdCallback {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // onActivityStarted reads appOpenAdManager, so it must exist whenever the callbacks are
        // registered. Both happen in this one branch, and no activity starts before
        // Application.onCreate returns.
        boolean isFirstLaunchApp= AdUtils.isFirstLaunch(getApplicationContext());

        if(isFirstLaunchApp){
            registerActivityLifecycleCallbacks(this);
            // The completion listener does nothing, so onCreate goes on without waiting for the
            // SDK to finish initializing.
            OnInitializationCompleteListener initializationCompleteListener = initializationStatus -> { };
            MobileAds.initialize(this, initializationCompleteListener);
            // Observes the lifecycle of the whole process rather than one activity; the
            // DefaultLifecycleObserver methods below are empty, so these events have no effect.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            appOpenAdManager = new AppOpenAdManager();
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /** Inner class that loads app open ads. */
    public class AppOpenAdManager {

        /**
         * The loaded ad waiting to be shown, or null; each successful load in the chain below
         * replaces it.
         */
        public AppOpenAd appOpenAd = null;
        /**
         * True from the start of loadAd until one ad unit succeeds or the last one fails, so it
         * spans all three attempts.
         */
        private boolean isLoading = false;
        /**
         * Read by onActivityStarted to keep currentActivity unchanged while an ad is on screen.
         */
        public boolean isShowingAd = false;

        /** Check if ad exists and can be shown. */
        public boolean isAdAvailable() {
            // An ad counts as available only if it exists and was loaded under four hours ago; an
            // older ad does not block loadAd, which then fetches a replacement.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /**
         * Wall-clock time in milliseconds of the last successful load; it is 0 until then, which
         * isAdAvailable never reaches because it checks appOpenAd first.
         */
        private long loadTime = 0;

        /**
         * Utility method to check if ad was loaded less than n hours ago.
         *
         * @param numHours the number of hours
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            // Example: for numHours 4 the limit is 14,400,000 ms, so an ad loaded 3 h 59 min ago
            // (14,340,000 ms) is still fresh and one loaded exactly 4 h ago is not.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        public void loadAd(final Context appContext) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            // Tries the high ad unit first; each failure callback starts the next unit, medium and
            // then the default one, reusing the same request.
            AppOpenAd.load(appContext, appContext.getString(R.string.ads_id_app_open_high)
                , request, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            // Stamping loadTime here starts the four-hour freshness window checked
                            // by isAdAvailable.
                            loadTime = (new Date()).getTime();
                            Log.d("AppOpenAdManager", "onAdLoaded f1.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("AppOpenAdManager", "onAdFailedToLoad f1: " + loadAdError.getMessage());
                            AppOpenAd.load(appContext, appContext.getString(R.string.ads_id_app_open_medium)
                                    , request, new AppOpenAd.AppOpenAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(AppOpenAd ad) {
                                            appOpenAd = ad;
                                            isLoading = false;
                                            loadTime = (new Date()).getTime();
                                            Log.d("AppOpenAdManager", "onAdLoaded f2.");
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            Log.d("AppOpenAdManager", "onAdFailedToLoad f2: " + loadAdError.getMessage());

                                            AppOpenAd.load(appContext, appContext.getString(R.string.ads_id_app_open)
                                                    , request, new AppOpenAd.AppOpenAdLoadCallback() {
                                                        @Override
                                                        public void onAdLoaded(AppOpenAd ad) {
                                                            appOpenAd = ad;
                                                            isLoading = false;
                                                            loadTime = (new Date()).getTime();
                                                            Log.d("AppOpenAdManager", "onAdLoaded f3.");
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                            // Only this final failure clears isLoading, and
                                                            // appOpenAd is left as it was, so the next loadAd
                                                            // call starts the whole chain again from the high
                                                            // unit.
                                                            isLoading = false;
                                                            Log.d("AppOpenAdManager", "onAdFailedToLoad f3: " + loadAdError.getMessage());
                                                        }
                                                    });
                                        }
                                    });

                        }
                    });
        }
    }
}
