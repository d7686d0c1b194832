package app.common.video.util;

import android.content.Context;

import app.core.util.AdUtils;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The wallpaper's side of the stored settings (the main screen writes them to the same file) and
 * its folder listing.
 */
public class VideoUtils {

    private static BandwidthMeter bandwidthMeter;

    public static boolean isSoundEnabled(Context context) {
        return AdUtils.getBoolean(context, "ENABLE_VIDEO_AUDIO", false);
    }

    public static boolean isCropEnabled(Context context) {
        return AdUtils.getBoolean(context, "ENABLE_CROP_TO_FILL", true);
    }

    public static boolean isLoopEnabled(Context context) {
        return AdUtils.getBoolean(context, "ENABLE_REPEAT_VIDEO", true);
    }

    /** 1 double tap, 2 long press, 3 both, 4 none. */
    public static int getGestureMode(Context context) {
        return AdUtils.getInt(context, "PLAY_PAUSE_GESTURE", 1);
    }

    public static boolean isSwipeEnabled(Context context) {
        return AdUtils.getBoolean(context, "ENABLE_SWIPE_GESTURE", true);
    }

    public static boolean isRestartOnVisible(Context context) {
        return AdUtils.getBoolean(context, "PLAY_FROM_BEGINNING", false);
    }

    /**
     * The files of dir that pass filter, sub-folders' too when recursive, sorted by path; null
     * when dir cannot be listed.
     */
    public static File[] listFiles(File dir, boolean recursive, FileFilter filter) {
        File[] files = dir.listFiles(filter);
        if (files == null) {
            return null;
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        if (recursive) {
            for (File sub : dir.listFiles(File::isDirectory)) {
                File[] inner = listFiles(sub, true, filter);
                if (inner != null) {
                    Collections.addAll(list, inner);
                }
            }
        }
        Collections.sort(list);
        return list.toArray(new File[0]);
    }

    /** One meter for all players. */
    public static synchronized BandwidthMeter getBandwidthMeter() {
        if (bandwidthMeter == null) {
            bandwidthMeter = new DefaultBandwidthMeter();
        }
        return bandwidthMeter;
    }
}
