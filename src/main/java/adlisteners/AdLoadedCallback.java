package adlisteners;

import c.d.b.b.a.e0.a_2;

/**
 * Receives the interstitial ad once any attempt in a load chain succeeds.
 */
public interface AdLoadedCallback {

    void onAdLoaded(a_2 interstitialAd);

}
