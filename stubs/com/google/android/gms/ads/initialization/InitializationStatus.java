// Stand-in for the Google Mobile Ads SDK (not the real SDK): the SDK's status once started (the
// stand-in has no adapters to report on).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
