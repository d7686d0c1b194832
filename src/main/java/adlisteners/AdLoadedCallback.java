/*
 * Receives the interstitial ad that one of the loaders finally obtained.
 */
package adlisteners;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface AdLoadedCallback {

    void onAdLoaded(InterstitialAd interstitialAd);

}
