// Stand-in for ExoPlayer 2.9.6's AnalyticsCollector (not the real library): only its Factory, an
// empty part handed to ExoPlayerFactory; the stand-in player collects nothing.
package com.google.android.exoplayer2.analytics;

public class AnalyticsCollector {

    private AnalyticsCollector() {
    }

    public static class Factory {
    }
}
