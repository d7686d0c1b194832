/*
 * Gives the ColorBars attribute set and its indices as constants of this package, for reading
 * ColorBars attributes.
 */
package c.b;

import com.bellatia.videolivewallpaper.R;

/** Styleable ids: R.styleable under the name this code uses. */
public final class StyleableRes {
    public static final int[] ColorBars = R.styleable.ColorBars;
    /**
     * Each index points into the TypedArray obtained with the ColorBars array above, not into the
     * resource table.
     */
    public static final int ColorBars_bar_length = R.styleable.ColorBars_bar_length;
    public static final int ColorBars_bar_orientation_horizontal = R.styleable.ColorBars_bar_orientation_horizontal;
    public static final int ColorBars_bar_pointer_halo_radius = R.styleable.ColorBars_bar_pointer_halo_radius;
    public static final int ColorBars_bar_pointer_radius = R.styleable.ColorBars_bar_pointer_radius;
    public static final int ColorBars_bar_thickness = R.styleable.ColorBars_bar_thickness;
}
