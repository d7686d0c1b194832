/*
 * Runnable that the Delete menu entry starts on a new thread, handing that tile's file to b_2.a
 * away from the UI thread.
 */
package com.bellatia.videolivewallpaper;

import b.e.c.b_2;

public class DeleteVideoTask implements Runnable {

        public final VideoMenuItemListener menuListener;

        public DeleteVideoTask(VideoMenuItemListener menuListener) {
            this.menuListener = menuListener;
        }

        @Override
        public void run() {
            b_2.a(menuListener.itemListener.file);
        }
    }
