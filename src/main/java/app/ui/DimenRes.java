package app.ui;

import com.bellatia.videolivewallpaper.R;

/** Dimension ids: R.dimen under the name this code uses. */
public final class DimenRes {
    public static final int margin_normal = R.dimen.margin_normal;
    public static final int padding_large = R.dimen.padding_large;
}
