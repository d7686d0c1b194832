// Stand-in for the Google Mobile Ads SDK (not the real SDK): an app-open ad. A load hands a new
// blank ad (a zh) to the callback at once, or fails when MobileAds.failLoads says so.
package c.d.b.b.a.y;

import android.content.Context;

import c.d.b.b.a.f;
import c.d.b.b.a.l;
import c.d.b.b.h.a.zh;
import com.google.android.gms.ads.MobileAds;

public abstract class a_2 {
    /** Loads an app-open ad for adUnitId and reports to callback. */
    public static void a(Context context, String adUnitId, f request, a_3 callback) {
        l error = MobileAds.nextLoad(adUnitId);
        if (error != null) callback.a(error);
        else callback.a(new zh());
    }

    /** The load callback: a(a_2) loaded, a(l) failed. */
    public abstract static class a_3 {
        public void a(a_2 ad) {
        }

        public void a(l error) {
        }
    }
}
