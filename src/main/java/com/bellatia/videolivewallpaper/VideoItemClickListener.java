/*
 * Shows an Open/Delete popup anchored on a clicked video tile, keeping that tile's file and view
 * so VideoMenuItemListener can act on the file and remove exactly this tile.
 */
package com.bellatia.videolivewallpaper;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.io.File;

public class VideoItemClickListener implements View.OnClickListener {

        public final MainActivity activity;
        public final File file;
        public final View view;

        public VideoItemClickListener(MainActivity activity, File file, View view) {
            this.activity = activity;
            this.file = file;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            PopupMenu popupMenu = new PopupMenu(activity.activity, v);
            Menu menu = popupMenu.getMenu();
            // The menu items carry only titles, so the listener tells them apart by comparing
            // these same strings.
            menu.add(activity.getString(R.string.open));
            menu.add(activity.getString(R.string.delete));
            popupMenu.setOnMenuItemClickListener(new VideoMenuItemListener(this));
            popupMenu.show();
        }
    }
