// Stand-in for the Google Mobile Ads SDK (not the real SDK): the listener told when the SDK has
// started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
