/*
 * Opens a video picker once the add-file step confirms, capping the selection so the tile strip
 * never holds more than 2000 videos, and then gives the every-third interstitial a turn.
 */
package com.bellatia.videolivewallpaper;

import b.e.c.b_2;

import app.videopicker.VideoPickerFragment;

import callbacks.BoolCallback;

public class AddFileCallback implements BoolCallback {

        public final MainActivity activity;

        public AddFileCallback(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onToggled(boolean confirmed) {
            if (b_2.a(activity.getSupportFragmentManager(), VideoPickerFragment.class.getSimpleName())) {
                VideoPickerFragment dialog = new VideoPickerFragment(new AddFileListener(this));
                dialog.minSelectCount = 1;
                // The cap is 2000 minus the tiles already shown; with 1995 tiles the picker allows
                // 5 more.
                dialog.maxSelectCount = 2000 - activity.views.layoutFiles.getChildCount();
                dialog.show(activity.getSupportFragmentManager(), VideoPickerFragment.class.getSimpleName());
            }
            MainActivity.showInterstitialAd(activity);
        }
    }
