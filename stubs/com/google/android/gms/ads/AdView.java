// Stand-in for the Google Mobile Ads SDK (not the real SDK): a banner view that stays blank; a load
// reports at once to its listener: loaded, or failed when MobileAds.failLoads says so.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.b.b.a.c_2;
import c.d.b.b.a.f;
import c.d.b.b.a.g;
import c.d.b.b.a.l;

public class AdView extends FrameLayout {
    public g adSize;
    public String adUnitId;
    public c_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request. */
    public void a(f request) {
        l error = MobileAds.nextLoad(adUnitId);
        if (adListener == null) return;
        if (error != null) adListener.a(error);
        else adListener.c();
    }
}
