/*
 * Opens the activity's drawer at the start edge, which is the left in left-to-right layouts and
 * the right in right-to-left ones.
 */
package com.bellatia.videolivewallpaper;

import android.view.Gravity;
import android.view.View;

/**
 * The header's menu button: opens the left drawer.
 */
public class MenuClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.views.drawerLayout.openDrawer(Gravity.START);
    }
}
