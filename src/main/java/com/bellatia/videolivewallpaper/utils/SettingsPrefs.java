package com.bellatia.videolivewallpaper.utils;

import android.content.Context;
import android.content.Intent;

import app.common.video.util.VideoUtils;

import com.bellatia.videolivewallpaper.R;

/**
 * The main screen's side of the stored wallpaper settings. The keys and defaults are the
 * wallpaper's (VideoUtils), so both sides read one value.
 */
public class SettingsPrefs {

    /** The video extensions the app works with, lower case without the dot. */
    public static String[] allowedExtensions() {
        return new String[]{"mp4", "3gp", "mkv", "webm"};
    }

    public static boolean isVideoAudio(Context context) {
        return VideoUtils.isSoundEnabled(context);
    }

    public static boolean isCropToFill(Context context) {
        return VideoUtils.isCropEnabled(context);
    }

    public static boolean isSwipeGesture(Context context) {
        return VideoUtils.isSwipeEnabled(context);
    }

    public static boolean isRepeatVideo(Context context) {
        return VideoUtils.isLoopEnabled(context);
    }

    public static boolean isPlayFromBeginning(Context context) {
        return VideoUtils.isRestartOnVisible(context);
    }

    /** 1 double tap, 2 long press, 3 both, 4 none. */
    public static int playPauseGesture(Context context) {
        return VideoUtils.getGestureMode(context);
    }

    /** The stored gesture as the gesture sheet names it. */
    public static String gestureLabel(Context context) {
        switch (playPauseGesture(context)) {
            case 1:
                return context.getString(R.string.gesture_double_tap);
            case 2:
                return context.getString(R.string.gesture_long_press);
            case 3:
                return context.getString(R.string.gesture_double_tap) + "/" + context.getString(R.string.gesture_long_press);
            default:
                return context.getString(R.string.none);
        }
    }

    /** Tells the wallpaper to list the folder again and restart (action 1). */
    public static void notifyChanged(Context context) {
        Intent intent = new Intent("com.bellatia.videolivewallpaper");
        intent.putExtra("action", 1);
        context.sendBroadcast(intent);
    }
}
