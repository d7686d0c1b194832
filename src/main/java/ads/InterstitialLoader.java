/*
 * Runs the same three-step interstitial chain as InterstitialFallbackLoader, but both fallback ad
 * unit ids are read from string resources: ads_id_interstitial_medium first, then
 * ads_id_interstitial. Any attempt that loads passes its ad to the AdLoadedCallback.
 */
package ads;

import android.content.Context;

import app.ui.ResourceIds;
import adlisteners.AdLoadedCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoader extends InterstitialAdLoadCallback {
    public final AdLoadedCallback callback;
    public final Context context;

    public InterstitialLoader(AdLoadedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The resource strings are resolved through context only when the first load fails.
        InterstitialAd.load(context,
                context.getString(ResourceIds.ads_id_interstitial_medium),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        callback.onAdLoaded(interstitialAd);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // This last attempt handles only success, so a third failure ends the
                        // chain with no callback.
                        InterstitialAd.load(context,
                                context.getString(ResourceIds.ads_id_interstitial),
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
        // The first attempt succeeded, so neither fallback resource is read.
        callback.onAdLoaded(interstitialAd);
    }
}
