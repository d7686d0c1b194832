/*
 * Inflates activity_main without a parent and resolves its views by id once, so callers reach them
 * as fields instead of repeated lookups. The layout's root must be a DrawerLayout.
 */
package com.bellatia.videolivewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bellatia.videolivewallpaper.R;

/**
 * The views of res/layout/activity_main.xml, looked up once after inflating it.
 */
public class ActivityMainBinding {

    public final DrawerLayout drawerLayout;
    public final View layoutParent;
    public final View header;
    public final RecyclerView rv;
    public final ImageButton ibAddFile;
    public final HorizontalScrollView hsvFiles;
    public final LinearLayout layoutFiles;
    public final TextView tvNoFileAdded;
    public final Button btSetWallpaper;
    public final FrameLayout layoutAd;
    /** The left drawer; holds the RecyclerView rv_left. */
    public final View layoutLeft;

    /**
     * Private, so inflate is the only way in; any id absent from the layout leaves its field null,
     * since findViewById returns null.
     */
    private ActivityMainBinding(DrawerLayout root) {
        drawerLayout = root;
        layoutParent = root.findViewById(R.id.layout_parent);
        header = root.findViewById(R.id.header);
        rv = root.findViewById(R.id.rv);
        ibAddFile = root.findViewById(R.id.ib_add_file);
        hsvFiles = root.findViewById(R.id.hsv_files);
        layoutFiles = root.findViewById(R.id.layout_files);
        tvNoFileAdded = root.findViewById(R.id.tv_no_file_added);
        btSetWallpaper = root.findViewById(R.id.bt_set_wallpaper);
        layoutAd = root.findViewById(R.id.layout_ad);
        layoutLeft = root.findViewById(R.id.layout_left);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and false attach, the tree stays detached until the caller sets it as
        // content; the cast throws ClassCastException if the layout root is another type.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Returns the same DrawerLayout as the drawerLayout field.
     */
    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
