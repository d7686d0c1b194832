package app.ui;

import com.bellatia.videolivewallpaper.R;

/** Layout ids: R.layout under the name this code uses. */
public final class LayoutRes {
    public static final int action_sheet_child_button = R.layout.action_sheet_child_button;
    public static final int action_sheet_child_color_picker = R.layout.action_sheet_child_color_picker;
}
