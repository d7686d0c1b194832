/*
 * An interstitial load callback that, on failure, retries first with firstAdUnitId and then with
 * secondAdUnitId through InterstitialAd.load. Whichever attempt succeeds hands its ad to the
 * shared AdLoadedCallback. Unlike InterstitialLoader, the fallback ids come from the constructor
 * rather than from string resources.
 */
package ads;

import android.content.Context;

import adlisteners.AdLoadedCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialFallbackLoader extends InterstitialAdLoadCallback {
    /**
     * Gets at most one ad, because each fallback request starts only after the previous attempt
     * fails.
     */
    public final AdLoadedCallback callback;
    public final Context context;
    public final String firstAdUnitId;
    public final String secondAdUnitId;

    public InterstitialFallbackLoader(AdLoadedCallback callback,
                                      Context context,
                                      String firstAdUnitId,
                                      String secondAdUnitId) {
        this.callback = callback;
        this.context = context;
        this.firstAdUnitId = firstAdUnitId;
        this.secondAdUnitId = secondAdUnitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // For example, the sequence fail, fail, success delivers the ad loaded from
        // secondAdUnitId.
        InterstitialAd.load(context,
                firstAdUnitId,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        callback.onAdLoaded(interstitialAd);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The final attempt overrides only onAdLoaded, so if it also fails, the
                        // callback is never called.
                        InterstitialAd.load(context,
                                secondAdUnitId,
                                new AdRequest.Builder().build(),
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(InterstitialAd interstitialAd) {
                                        callback.onAdLoaded(interstitialAd);
                                    }
                                });
                    }
                });
    }


    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Reached when the first attempt loads, so no fallback request is made.
        callback.onAdLoaded(interstitialAd);
    }
}
