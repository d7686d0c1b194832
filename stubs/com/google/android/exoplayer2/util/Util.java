// Stand-in for ExoPlayer 2.9.6's Util (not the real library): the two helpers the wallpaper
// calls, the player's looper and the user agent, which here is the application name it is given
// (the stand-in fetches nothing, so no agent string is composed).
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Looper;

public final class Util {

    private Util() {
    }

    public static Looper getLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName;
    }
}
