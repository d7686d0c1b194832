// Stand-in for the Google Mobile Ads SDK (not the real SDK): starts the stand-in SDK and holds the
// one switch tests use to make loads fail, shared by banners, interstitials and app-open ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** How many of the next loads fail (set by a test); every other load succeeds at once. */
    public static int failLoads;
    /** The ad unit id of the latest load, whether it failed or not. */
    public static String lastAdUnitId;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** Nothing to start: tells the listener, if any, at once that the SDK is ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    /** Records a load of adUnitId; returns its error when it is to fail, else null. */
    public static LoadAdError nextLoad(String adUnitId) {
        lastAdUnitId = adUnitId;
        if (failLoads <= 0) return null;
        failLoads--;
        return new LoadAdError("No fill.");
    }
}
