package ads;

import android.content.Context;

import app.ui.ResourceIds;
import adlisteners.AdLoadedCallback;
import c.d.b.b.a.e0.a_2;
import c.d.b.b.a.e0.b_2;
import c.d.b.b.a.f;
import c.d.b.b.a.l;

/**
 * Load callback with two retries: the medium interstitial unit first, then the plain one, both ids
 * taken from resources.
 */
public class InterstitialLoader extends b_2 {
    public final AdLoadedCallback callback;
    public final Context context;

    public InterstitialLoader(AdLoadedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void a(l errorCode) {
        a_2.a(context,
                context.getString(ResourceIds.ads_id_interstitial_medium),
                new f(new f.a_2()),
                new b_2() {
                    @Override
                    public void a(Object o) {
                        // The success override receives Object, so the cast is needed.
                        a_2 interstitialAd = (a_2) o;
                        callback.onAdLoaded(interstitialAd);
                    }

                    @Override
                    public void a(l errorCode) {
                        // The final attempt has no failure override, so if it fails the callback
                        // is never called.
                        a_2.a(context,
                                context.getString(ResourceIds.ads_id_interstitial),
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
        a_2 interstitialAd = (a_2) o;
        callback.onAdLoaded(interstitialAd);
    }
}
