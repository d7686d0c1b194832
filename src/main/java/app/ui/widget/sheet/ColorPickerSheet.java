package app.ui.widget.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import app.core.util.AdUtils;
import app.ui.widget.sheet.listener.OnColorSelectedListener;
import b.e.c.b_2;

import com.bellatia.videolivewallpaper.R;
import com.valdelix.views.holocolorpicker.ColorPicker;

/**
 * A colour sheet at the bottom of a full-screen dialog, over an overlay. The caller fills
 * contentLayout (picker, buttons), sets the options below and shows the dialog.
 */
public class ColorPickerSheet {
    public final Activity activity;
    public final Dialog dialog;
    public final View overlayView;
    /** Its background is the layer list bg_sheet (five layers). */
    public final View sheetView;
    public final LinearLayout contentLayout;
    public ColorPicker colorPicker;
    /** The colour the picker starts from. */
    public int color;
    /** The opacity bar's start, when above 0. */
    public int opacity;
    public boolean forAppColor;
    public boolean showRecommendedColors;
    /** Keeps the overlay and the sheet's layers as they are. */
    public boolean plainStyle;
    public boolean useValueBar;
    public boolean hideOpacity;
    public OnColorSelectedListener listener;

    public ColorPickerSheet(Activity activity) {
        this.activity = activity;
        dialog = b_2.b(activity);
        dialog.setContentView(R.layout.dialog_color_picker_sheet);
        overlayView = dialog.findViewById(R.id.view_overlay);
        sheetView = dialog.findViewById(R.id.layout_sheet);
        contentLayout = dialog.findViewById(R.id.layout_content);
        contentLayout.setBackgroundColor(AdUtils.getBackgroundColor(activity));
    }
}
