package com.toolkit.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Runs off the UI thread: the video's first frame, cropped to a size x size square, goes onto the
 * ImageView on the UI thread. A video without a readable frame leaves the ImageView as it is.
 */
public class ThumbnailLoader implements Runnable {
    /** Thumbnails made so far, by key (b_2.a(path)): the strip is rebuilt on every change. */
    public static final LruCache<String, Bitmap> cache = new LruCache<>(40);

    public final Activity activity;
    public final int size;
    public final String key;
    public final String path;
    public final ImageView imageView;

    public ThumbnailLoader(Activity activity, int size, String key, String path, ImageView imageView) {
        this.activity = activity;
        this.size = size;
        this.key = key;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                bitmap = retriever.getFrameAtTime(0);
                retriever.release();
            } catch (Exception exception) {
                return;
            }
            if (bitmap == null) {
                return;
            }
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size);
            cache.put(key, bitmap);
        }
        final Bitmap thumbnail = bitmap;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(thumbnail);
            }
        });
    }
}
