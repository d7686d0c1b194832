package ads;

import android.content.Context;

import adlisteners.AdLoadedCallback;
import c.d.b.b.a.e0.a_2;
import c.d.b.b.a.e0.b_2;
import c.d.b.b.a.f;
import c.d.b.b.a.l;

/**
 * Same two-step retry as the resource-based loader, but the ad unit ids come from the caller and
 * are not checked for empty.
 */
public class InterstitialFallbackLoader extends b_2 {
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
    public void a(l errorCode) {
        // firstAdUnitId is tried after the initial load fails; secondAdUnitId is tried only if
        // this one also fails.
        a_2.a(context,
                firstAdUnitId,
                new f(new f.a_2()),
                new b_2() {
                    @Override
                    public void a(Object o) {
                        a_2 interstitialAd = (a_2) o;
                        callback.onAdLoaded(interstitialAd);
                    }

                    @Override
                    public void a(l errorCode) {
                        // This last request has no failure override, so a third failure leaves the
                        // callback uncalled.
                        a_2.a(context,
                                secondAdUnitId,
                                new f(new f.a_2()),
                                new b_2() {
                                    @Override
                                    public void a(Object o) {
                                        a_2 interstitialAd = (a_2) o;
                                        callback.onAdLoaded(interstitialAd);
                                    }
                                });
                    }
                });
    }


    @Override
    public void a(Object o) {
        // The cast assumes the loaded object is an a_2; anything else throws ClassCastException.
        a_2 interstitialAd = (a_2) o;
        callback.onAdLoaded(interstitialAd);
    }
}
