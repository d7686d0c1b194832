/*
 * Handles the two entries of a tile's popup menu by comparing the clicked title with the localized
 * Open and Delete strings. Open shows an OpenVideoTask dialog for the tile's file when b_2.a
 * allows it and counts toward the interstitial; Delete starts DeleteVideoTask, removes the tile at
 * once, renumbers the rest and re-enables adding.
 */
package com.bellatia.videolivewallpaper;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import b.e.c.b_2;

import com.bellatia.videolivewallpaper.utils.SettingsPrefs;
import com.toolkit.fragment.OpenVideoTask;

public class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {

        public final VideoItemClickListener itemListener;

        public VideoMenuItemListener(VideoItemClickListener itemListener) {
            this.itemListener = itemListener;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getTitle().toString().equals(itemListener.activity.getString(R.string.open))) {
                if (b_2.a(itemListener.activity.getSupportFragmentManager(), OpenVideoTask.class.getSimpleName())) {
                    OpenVideoTask openMethod = new OpenVideoTask(itemListener.file.getPath());
                    openMethod.show(itemListener.activity.getSupportFragmentManager(), OpenVideoTask.class.getSimpleName());
                }
                MainActivity.showInterstitialAd(itemListener.activity);
            } else if (item.getTitle().toString().equals(itemListener.activity.getString(R.string.delete))) {
                // The file work runs on its own thread while the tile is removed immediately, so
                // the strip does not wait for it to finish.
                new Thread(new DeleteVideoTask(this)).start();
                itemListener.activity.views.layoutFiles.removeView(itemListener.view);
                itemListener.activity.views.ibAddFile.setEnabled(true);

                // Labels restart from 1 by position, so deleting tile 2 of 4 turns the old tiles 3
                // and 4 into 2 and 3.
                for (int i = 0; i < itemListener.activity.views.layoutFiles.getChildCount(); i++) {
                    TextView tvNo = itemListener.activity.views.layoutFiles.getChildAt(i).findViewById(R.id.tv);
                    tvNo.setText(i + 1 + "");
                }
                if (itemListener.activity.views.layoutFiles.getChildCount() == 0) {
                    itemListener.activity.views.tvNoFileAdded.setVisibility(View.VISIBLE);
                }
                SettingsPrefs.notifyChanged(itemListener.activity.activity);
            }
            // Returns true for every item, including titles matching neither string, so the click
            // always counts as handled.
            return true;
        }
    }
