// Stand-in for the Google Mobile Ads SDK (not the real SDK): an ad request, built from its empty
// Builder; it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest(Builder builder) {
    }

    /** The request builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
