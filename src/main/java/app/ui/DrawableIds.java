/*
 * Each constant holds the int of the R.drawable field it copies, so either name reaches the same
 * image.
 */
package app.ui;

import com.bellatia.videolivewallpaper.R;

/** Drawable ids: R.drawable under the name this code uses. */
public final class DrawableIds {
    public static final int ic_arrow_left = R.drawable.ic_arrow_left;
    public static final int ic_clock = R.drawable.ic_clock;
    public static final int ic_done = R.drawable.ic_done;
    public static final int ic_info = R.drawable.ic_info;
    public static final int ic_null = R.drawable.ic_null;
    public static final int ic_share = R.drawable.ic_share;
    /**
     * FileListFragment's sort sheet uses ic_sort_az, ic_clock and ic_sort_bigger, but it reads
     * them from R.drawable directly.
     */
    public static final int ic_sort_az = R.drawable.ic_sort_az;
    public static final int ic_sort_bigger = R.drawable.ic_sort_bigger;
    public static final int ic_sort_longer = R.drawable.ic_sort_longer;
}
