package com.toolkit.widget.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.util.AdUtils;
import b.e.c.b_2;

import com.bellatia.videolivewallpaper.R;

/**
 * A sheet of options at the bottom of the screen: a title and one row per item. A disabled row is
 * faint and takes no clicks; a click on another runs its listener, closing the sheet first unless
 * the item says otherwise.
 */
public class OptionsDialog {
    public final Activity activity;
    public final Dialog dialog;
    public final LinearLayout itemsLayout;
    /** What the sheet is for, as the caller counts (set by callers, not read here). */
    public int type;

    public OptionsDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.setContentView(R.layout.dialog_options);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        itemsLayout = dialog.findViewById(R.id.layout_items);
        dialog.findViewById(R.id.layout_options).setBackgroundResource(AdUtils.isLightTheme(activity) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
        AdUtils.applyTextColor(activity, dialog.findViewById(R.id.tv_title));
    }

    public void setTitle(String title) {
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
    }

    public void addItem(int icon, String title, View.OnClickListener listener) {
        addItem(icon, title, true, listener);
    }

    public void addItem(int icon, String title, boolean enabled, View.OnClickListener listener) {
        addItem(icon, title, enabled, true, false, listener);
    }

    /**
     * A row: icon (none when 0), title in the main colour when highlighted; a click closes the
     * sheet when dismissOnClick, then runs listener.
     */
    public void addItem(int icon, String title, boolean enabled, final boolean dismissOnClick, boolean highlighted, final View.OnClickListener listener) {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_option, itemsLayout, false);
        ImageView iconView = row.findViewById(R.id.iv);
        TextView titleView = row.findViewById(R.id.tv);
        iconView.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        if (icon != 0) {
            iconView.setImageResource(icon);
            b_2.c(activity, iconView);
        }
        titleView.setText(title);
        titleView.setTextColor(highlighted ? AdUtils.getMainColor(activity) : AdUtils.getTextColor(activity));
        row.setBackgroundResource(AdUtils.isLightTheme(activity) ? R.drawable.bg_list_selector : R.drawable.bg_list_selector_dark);
        row.setEnabled(enabled);
        b_2.a(row);
        if (enabled) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissOnClick) {
                        dialog.dismiss();
                    }
                    listener.onClick(v);
                }
            });
        }
        itemsLayout.addView(row);
    }

    /** A row without icon. */
    public void addOption(String title, View.OnClickListener listener, boolean enabled) {
        addItem(0, title, enabled, listener);
    }

    public void show() {
        dialog.show();
    }
}
