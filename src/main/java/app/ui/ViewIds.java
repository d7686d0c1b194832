/*
 * Each constant holds the int of the R.id field of the same name, so findViewById with either
 * finds the same view.
 */
package app.ui;

import com.bellatia.videolivewallpaper.R;

/** View ids: R.id under the name this code uses. */
public final class ViewIds {
    public static final int SV_bar = R.id.SV_bar;
    public static final int color_picker = R.id.color_picker;
    /**
     * empty is the view FileListFragment shows only when the folder lists no entries; tv_empty
     * holds its text.
     */
    public static final int empty = R.id.empty;
    public static final int header = R.id.header;
    /**
     * FileListFragment sets iv_dropdown and iv_right_2 to GONE after b_2.a has set up its header.
     */
    public static final int iv_dropdown = R.id.iv_dropdown;
    public static final int iv_empty = R.id.iv_empty;
    public static final int iv_left = R.id.iv_left;
    public static final int iv_right = R.id.iv_right;
    public static final int iv_right_2 = R.id.iv_right_2;
    public static final int layout_SV_bar = R.id.layout_SV_bar;
    public static final int layout_ad = R.id.layout_ad;
    public static final int layout_bar = R.id.layout_bar;
    public static final int layout_opacity_bar = R.id.layout_opacity_bar;
    /**
     * layout_parent is the view FileListFragment passes to b_2.a after setting up the header.
     */
    public static final int layout_parent = R.id.layout_parent;
    public static final int layout_recommend_color = R.id.layout_recommend_color;
    public static final int layout_recommend_color_inside = R.id.layout_recommend_color_inside;
    public static final int layout_title = R.id.layout_title;
    public static final int layout_value_bar = R.id.layout_value_bar;
    public static final int loading = R.id.loading;
    public static final int loading_view = R.id.loading_view;
    public static final int opacity_bar = R.id.opacity_bar;
    /**
     * rv is the list FileListFragment fills through its ListState adapter, and tv_title shows the
     * open folder's name, updated on each load.
     */
    public static final int rv = R.id.rv;
    public static final int tv_SV_bar_black = R.id.tv_SV_bar_black;
    public static final int tv_SV_bar_white = R.id.tv_SV_bar_white;
    public static final int tv_empty = R.id.tv_empty;
    public static final int tv_opacity_bar = R.id.tv_opacity_bar;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_value_bar_black = R.id.tv_value_bar_black;
    public static final int tv_value_bar_light = R.id.tv_value_bar_light;
    public static final int value_bar = R.id.value_bar;
    public static final int view_line = R.id.view_line;
}
