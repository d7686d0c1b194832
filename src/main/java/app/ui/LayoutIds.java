package app.ui;

import com.bellatia.videolivewallpaper.R;

/** Layout ids: R.layout under the name this code uses. */
public final class LayoutIds {
    public static final int dialog_photo_video_picker = R.layout.dialog_photo_video_picker;
}
