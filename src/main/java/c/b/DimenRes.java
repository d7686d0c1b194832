package c.b;

import com.bellatia.videolivewallpaper.R;

/** Dimension ids: R.dimen under the name this code uses. */
public final class DimenRes {
    public static final int bar_length = R.dimen.bar_length;
    public static final int bar_pointer_halo_radius = R.dimen.bar_pointer_halo_radius;
    public static final int bar_pointer_radius = R.dimen.bar_pointer_radius;
    public static final int bar_thickness = R.dimen.bar_thickness;
}
