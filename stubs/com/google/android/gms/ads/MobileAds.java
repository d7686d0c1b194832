// Stand-in for the Google Mobile Ads SDK (not the real SDK): starts the stand-in SDK and holds the
// one switch tests use to make loads fail, shared by banners, interstitials and app-open ads.
package com.google.android.gms.ads;

import android.content.Context;

import c.d.b.b.a.d0.a.u2;
import c.d.b.b.a.l;

public class MobileAds {
    /** How many of the next loads fail (set by a test); every other load succeeds at once. */
    public static int failLoads;
    /** The ad unit id of the latest load, whether it failed or not. */
    public static String lastAdUnitId;

    public static void a(Context context) {
        u2.b().a(context, null, null);
    }

    /** Records a load of adUnitId; returns its error when it is to fail, else null. */
    public static l nextLoad(String adUnitId) {
        lastAdUnitId = adUnitId;
        if (failLoads <= 0) return null;
        failLoads--;
        return new l("No fill.");
    }
}
