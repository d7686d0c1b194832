package app.ui;

import com.bellatia.videolivewallpaper.R;

/** Dimension ids: R.dimen under the name this code uses. */
public final class DimenIds {
    public static final int padding_normal = R.dimen.padding_normal;
}
