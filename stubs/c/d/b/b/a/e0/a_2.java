// Stand-in for the Google Mobile Ads SDK (not the real SDK): an interstitial ad. A load hands a new
// blank ad to the callback at once (or fails when MobileAds.failLoads says so); showing it displays
// nothing and only counts.
package c.d.b.b.a.e0;

import android.app.Activity;
import android.content.Context;

import c.d.b.b.a.f;
import c.d.b.b.a.l;
import com.google.android.gms.ads.MobileAds;

public class a_2 {
    /** How many interstitials have been shown. */
    public static int shown;

    /** Loads an interstitial for adUnitId and reports to callback. */
    public static void a(Context context, String adUnitId, f request, b_2 callback) {
        l error = MobileAds.nextLoad(adUnitId);
        if (error != null) callback.a(error);
        else callback.a(new a_2());
    }

    /** Shows the ad over activity. */
    public void a(Activity activity) {
        shown++;
    }
}
