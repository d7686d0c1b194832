/*
 * Drives the main screen: a RecyclerView of settings rows, a horizontal strip of tiles for the
 * video files in one directory, a left drawer of app options, and banner, interstitial and
 * app-open ads. Settings rows are built in onCreate in a fixed order, and onItemLongClick switches
 * on those same positions, so both must change together. Set wallpaper clears the current
 * wallpaper on a worker thread and then opens the live wallpaper chooser with request code 1000.
 * adPending links onStop, onActivityResult and onResume so an app-open ad is tried after returning
 * from elsewhere, but not from that chooser.
 */
package com.bellatia.videolivewallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import app.ui.ExitConfirmListener;
import app.ui.FinishClickListener;
import app.ui.SettingsItemClickListener;
import com.toolkit.adapter.ListState;
import ads.BannerReveal;
import ads.InterstitialFallbackLoader;
import ads.InterstitialLoader;
import adlisteners.AdLoadedCallback;
import tasks.CleanupOwner;
import callbacks.BoolCallback;
import callbacks.IndexCallback;
import callbacks.ItemClickListener;
import com.toolkit.listener.PanelCallback;
import com.toolkit.model.FileEntry;
import com.toolkit.task.ThumbnailLoader;
import com.toolkit.util.FileUtils;
import com.toolkit.widget.popup.CloseClickListener;
import com.toolkit.widget.popup.DismissListener;
import com.toolkit.widget.popup.ProgressDialogHelper;
import com.toolkit.widget.sheet.OptionsDialog;
import com.bellatia.videolivewallpaper.utils.SettingsPrefs;
import c.d.b.b.h.a.s90;
import c.d.b.b.h.a.zh;

import com.bellatia.videolivewallpaper.service.VideoLiveWallpaperService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements View.OnClickListener, ItemClickListener {

    /**
     * Alias for this activity, used wherever an Activity or Context is needed, including inside
     * the anonymous classes below where this would mean the inner object.
     */
    public final Activity activity = this;
    /**
     * View binding inflated in onCreate; it is null before then, so every method that touches
     * views depends on onCreate having run.
     */
    public com.bellatia.videolivewallpaper.databinding.ActivityMainBinding views;
    /**
     * Adapter over videoItems; after a setting changes, only the affected row is refreshed by its
     * position.
     */
    public ListState videoAdapter;
    /**
     * Settings rows in fixed order: 0 video manager, 1 audio, 2 crop to fill, 3 play/pause
     * gesture, 4 swipe, 5 repeat, 6 play from beginning.
     */
    public final ArrayList<FileEntry> videoItems = new ArrayList<>();
    /**
     * Filled by the AdLoadedCallback from onCreate; while it is null, showInterstitialAd neither
     * shows an ad nor advances the counter.
     */
    public InterstitialAd interstitialAd;
    /**
     * Counts showInterstitialAd calls made while an ad is loaded; an ad shows when the count is a
     * multiple of 3, so on calls 0, 3, 6 and so on.
     */
    public int interstitialCounter = 0;
    /**
     * Set by every onStop and cleared by onActivityResult for request 1000 or by onResume when it
     * acts; still true in onResume means an app-open ad is tried.
     */
    public boolean adPending = false;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        b.e.c.b_2.b(view);
        switch (view.getId()) {
            case R.id.bt_set_wallpaper:
                // Both button branches hand the same file filter, allowed extensions and true to
                // b_2.a and differ only in the callback; this one runs the set-wallpaper flow.
                b.e.c.b_2.a(activity, getSupportFragmentManager(), FileUtils.fileFilter(activity), true, SettingsPrefs.allowedExtensions(), new BoolCallback() {
                    @Override
                    public void onToggled(boolean confirmed) {
                        // A fresh helper for each callback, used either as a blocking progress
                        // popup or as the add-a-video prompt.
                        final ProgressDialogHelper helper = new ProgressDialogHelper(activity);
                        // listFiles returns null when the path is not a readable directory, so
                        // null and an empty array are both treated as having no videos.
                        File[] files = new File(b.e.c.b_2.g(activity)).listFiles();
                        if (files != null && files.length > 0) {
                            // Not cancelable, so the popup cannot be dismissed while the worker
                            // thread is still running.
                            helper.cancelable = false;
                            helper.show();
                            // clearWallpaper does blocking I/O, so it runs off the UI thread; an
                            // IOException is only printed and the chooser still opens.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        activity.clearWallpaper();
                                    } catch (IOException exception) {
                                        exception.printStackTrace();
                                    }
                                    // Dismissing the dialog and starting an activity have to
                                    // happen on the UI thread, hence the hop back.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            helper.dismiss();
                                            // Preselects VideoLiveWallpaperService in the chooser;
                                            // request code 1000 lets onActivityResult clear
                                            // adPending for this trip.
                                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoLiveWallpaperService.class));
                                            startActivityForResult(intent, 1000);
                                            showInterstitialAd(MainActivity.this);
                                        }
                                    });
                                }
                            }).start();
                        } else {
                            // With no files the same helper becomes a prompt whose positive action
                            // dismisses it and taps the add button, which runs the ib_add_file
                            // branch below.
                            helper.show();
                            helper.showMessage(getString(R.string.please_add_video), getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.dismiss();
                                    views.ibAddFile.performClick();
                                }
                            });
                        }
                    }
                });
                break;

            case R.id.ib_add_file:
                // AddFileCallback opens the picker, sized against the current number of tiles.
                b.e.c.b_2.a(activity, getSupportFragmentManager(), FileUtils.fileFilter(activity), true, SettingsPrefs.allowedExtensions(), new AddFileCallback(this));
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Cases 0 and 3 open dialogs and return early; the toggle cases break out to the
        // single-row refresh at the end.
        switch (position) {
            case 0:
                b.e.c.b_2.a(activity, getSupportFragmentManager(), FileUtils.fileFilter(activity), true, SettingsPrefs.allowedExtensions(), new BoolCallback() {
                    @Override
                    public void onToggled(boolean confirmed) {
                        // The cleanup dialog is only created when b_2.a returns true for its tag,
                        // while the interstitial turn below is counted either way.
                        if (b.e.c.b_2.a(getSupportFragmentManager(), CleanupOwner.class.getSimpleName())) {
                            CleanupOwner cleanupMethod = new CleanupOwner(new IndexCallback() {
                                @Override
                                public void onIndexChanged(int index) {
                                    refreshVideoList(MainActivity.this);
                                    SettingsPrefs.notifyChanged(activity);
                                }
                            });
                            cleanupMethod.show(getSupportFragmentManager(), CleanupOwner.class.getSimpleName());
                        }
                        showInterstitialAd(MainActivity.this);
                    }
                });
                return;
            case 1:
                // Each toggle passes its key and the negation of the current SettingsPrefs value
                // to b_2.b, then reads the value back, so the row's checked flag shows what
                // SettingsPrefs reports afterwards.
                b.e.c.b_2.b((Context) activity, "ENABLE_VIDEO_AUDIO", !SettingsPrefs.isVideoAudio(activity));
                // Audio broadcasts action 2, crop 3 and repeat 4; the swipe and
                // play-from-beginning toggles send no broadcast.
                Intent actionVideoAudio = new Intent("com.bellatia.videolivewallpaper");
                actionVideoAudio.putExtra("action", 2);
                activity.sendBroadcast(actionVideoAudio);
                videoItems.get(position).checked = SettingsPrefs.isVideoAudio(activity);
                break;
            case 2:
                b.e.c.b_2.b((Context) activity, "ENABLE_CROP_TO_FILL", !SettingsPrefs.isCropToFill(activity));
                Intent actionCropToFill = new Intent("com.bellatia.videolivewallpaper");
                actionCropToFill.putExtra("action", 3);
                activity.sendBroadcast(actionCropToFill);
                videoItems.get(position).checked = SettingsPrefs.isCropToFill(activity);
                break;
            case 3:
                // Each option passes a code from 1 to 4 under PLAY_PAUSE_GESTURE and refreshes row
                // 3's subtitle from gestureLabel; the boolean argument is false only for the
                // option matching the current code.
                OptionsDialog optionsDialog = new OptionsDialog(activity);
                optionsDialog.setTitle(getString(R.string.set_play_pause_gesture));
                optionsDialog.addOption(getString(R.string.gesture_double_tap), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        b.e.c.b_2.c(activity, "PLAY_PAUSE_GESTURE", 1);
                        // position is captured by the listener, so it is still 3 when the option
                        // is clicked later.
                        videoItems.get(position).subtitle = SettingsPrefs.gestureLabel(activity);
                        videoAdapter.notifyItemChanged(position);
                    }
                }, SettingsPrefs.playPauseGesture(activity) != 1);
                optionsDialog.addOption(getString(R.string.gesture_long_press), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        b.e.c.b_2.c(activity, "PLAY_PAUSE_GESTURE", 2);
                        videoItems.get(position).subtitle = SettingsPrefs.gestureLabel(activity);
                        videoAdapter.notifyItemChanged(position);
                    }
                }, SettingsPrefs.playPauseGesture(activity) != 2);
                // Code 3 covers both gestures and is labeled by joining their two strings with a
                // slash.
                optionsDialog.addOption(getString(R.string.gesture_double_tap) + "/" + getString(R.string.gesture_long_press), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        b.e.c.b_2.c(activity, "PLAY_PAUSE_GESTURE", 3);
                        videoItems.get(position).subtitle = SettingsPrefs.gestureLabel(activity);
                        videoAdapter.notifyItemChanged(position);
                    }
                }, SettingsPrefs.playPauseGesture(activity) != 3);
                // Code 4 is the none option.
                optionsDialog.addOption(getString(R.string.none), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        b.e.c.b_2.c(activity, "PLAY_PAUSE_GESTURE", 4);
                        videoItems.get(position).subtitle = SettingsPrefs.gestureLabel(activity);
                        videoAdapter.notifyItemChanged(position);
                    }
                }, SettingsPrefs.playPauseGesture(activity) != 4);
                optionsDialog.show();
                return;
            case 4:
                b.e.c.b_2.b(activity, "ENABLE_SWIPE_GESTURE", !SettingsPrefs.isSwipeGesture(activity));
                videoItems.get(position).checked = SettingsPrefs.isSwipeGesture(activity);
                break;
            case 5:
                b.e.c.b_2.b((Context) activity, "ENABLE_REPEAT_VIDEO", !SettingsPrefs.isRepeatVideo(activity));
                Intent actionRepeatVideo = new Intent("com.bellatia.videolivewallpaper");
                actionRepeatVideo.putExtra("action", 4);
                activity.sendBroadcast(actionRepeatVideo);
                videoItems.get(position).checked = SettingsPrefs.isRepeatVideo(activity);
                break;
            case 6:
                b.e.c.b_2.b(activity, "PLAY_FROM_BEGINNING", !SettingsPrefs.isPlayFromBeginning(activity));
                videoItems.get(position).checked = SettingsPrefs.isPlayFromBeginning(activity);
                break;
            // Positions outside 0 to 6 return without touching the adapter.
            default:
                return;
        }
        // Notifies the adapter that the toggled row changed
        videoAdapter.notifyItemRangeChanged(position, 1);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When b_2.f reports 0, b_2.c is called with APP_THEME and 1 before any of the
        // theme-dependent colors below are fetched.
        if (b.e.c.b_2.f(activity) == 0) {
            b.e.c.b_2.c(activity, "APP_THEME", 1);
        }
        Window window = activity.getWindow();
        // setStatusBarColor only has an effect when the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(b.e.c.b_2.c((Context) activity));

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the M check; it is
        // applied only when b_2.j is true.
        if (b.e.c.b_2.j(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        String appFolder = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                .getPath();
        // The app's movies folder path is put under SAVED_LOCATION in the package-named
        // preferences on every launch.
        SharedPreferences.Editor mEditor = activity.getSharedPreferences(activity.getPackageName(),
                Context.MODE_PRIVATE).edit();
        mEditor.putString("SAVED_LOCATION", appFolder);
        mEditor.apply();

        // The binding has to exist before the header, lists and buttons below are wired.
        views = com.bellatia.videolivewallpaper.databinding.ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());

        // The theme callback further down repeats this call so the header follows a theme change.
        b.e.c.b_2.a(activity, views.header, R.drawable.ic_menu, new MenuClickListener(this));

        // Toggle rows pass true as the sixth argument and their current setting as the seventh;
        // rows 0 and 3 open dialogs instead and pass false for both.
        videoItems.add(new FileEntry(R.drawable.ic_video, getString(R.string.set_manager_video), getString(R.string.set_manager_video_info), false, false, false, false));
        videoItems.add(new FileEntry(R.drawable.ic_audio, getString(R.string.set_video_audio), getString(R.string.set_video_audio_info), false, false, true, SettingsPrefs.isVideoAudio(activity)));
        videoItems.add(new FileEntry(R.drawable.ic_crop, getString(R.string.set_crop_to_fill), getString(R.string.set_crop_to_fill_info), false, false, true, SettingsPrefs.isCropToFill(activity)));
        // Row 3 shows the current gesture label as its subtitle, replaced whenever a gesture
        // option is picked.
        videoItems.add(new FileEntry(R.drawable.ic_gesture_press, getString(R.string.set_play_pause_gesture), SettingsPrefs.gestureLabel(activity), false, false, false, false));
        videoItems.add(new FileEntry(R.drawable.ic_gesture_swipe_left_right, getString(R.string.gesture_swipe_event), getString(R.string.gesture_swipe_event_switch_video), false, false, true, SettingsPrefs.isSwipeGesture(activity)));
        videoItems.add(new FileEntry(R.drawable.ic_repeat, getString(R.string.set_repeat_video), getString(R.string.set_repeat_video_info), false, false, true, SettingsPrefs.isRepeatVideo(activity)));
        videoItems.add(new FileEntry(R.drawable.ic_reset, getString(R.string.play_from_beginning), getString(R.string.play_from_beginning_info), false, false, true, SettingsPrefs.isPlayFromBeginning(activity)));

        videoAdapter = new ListState(activity, videoItems);
        // With the activity as the listener, onItemLongClick receives the positions of the rows
        // above.
        videoAdapter.listener = this;
        views.rv.setLayoutManager(new LinearLayoutManager(activity));
        views.rv.setAdapter(videoAdapter);

        // Styling needs the inflated views and is repeated from the theme callback.
        styleButtons();

        views.ibAddFile.setOnClickListener(this);
        views.btSetWallpaper.setOnClickListener(this);

        // Builds the tile strip once at startup; later rebuilds come from the cleanup dialog, the
        // theme callback and nowhere else in this class.
        refreshVideoList();

        View leftDrawer = views.layoutLeft;
        View leftToolbar = views.header;

        // Handed to the drawer's SettingsItemClickListener; onThemeChanged restyles the buttons,
        // rebuilds the tiles, resets the header and rebinds every settings row.
        PanelCallback panelCallback = new PanelCallback() {
            @Override
            public void onThemeChanged() {
                styleButtons(MainActivity.this);
                refreshVideoList(MainActivity.this);
                b.e.c.b_2.a(activity, views.header, R.drawable.ic_menu, new MenuClickListener(MainActivity.this));
                videoAdapter.notifyDataSetChanged();
            }
        };

        // The drawer takes 80% of the screen width, e.g. 864 px on a 1080 px wide display;
        // requestLayout applies the new width.
        leftDrawer.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        leftDrawer.requestLayout();
        b.e.c.b_2.a((Context) this, leftDrawer);

        // Drawer rows: a header whose title comes from b_2.e and whose fourth argument is true,
        // then dark mode, app color, contact, share and more apps; the dark mode switch starts on
        // when b_2.j is false.
        final ArrayList<FileEntry> dataTemp = new ArrayList<>();
        dataTemp.add(new FileEntry(0, b.e.c.b_2.e((Context) this), "", true, false, false, false));
        dataTemp.add(new FileEntry(R.drawable.ic_moon, getString(R.string.dark_mode), "", false, false, true, !b.e.c.b_2.j(this)));
        dataTemp.add(new FileEntry(R.drawable.ic_color, getString(R.string.app_color), "", false, false, false, false));
        dataTemp.add(new FileEntry(R.drawable.ic_email, getString(R.string.contact_us), "", false, false, false, false));
        dataTemp.add(new FileEntry(R.drawable.ic_share, getString(R.string.share_app), "", false, false, false, false));
        dataTemp.add(new FileEntry(R.drawable.ic_ad, getString(R.string.more_apps), "", false, false, false, false));

        ListState adapterTemp = new ListState(this, dataTemp);

        // The drawer list id is looked up by name at runtime; getIdentifier returns 0 when no such
        // id exists.
        RecyclerView rvTemp = leftDrawer.findViewById(getResources().getIdentifier("rv_left", "id", getPackageName()));
        adapterTemp.listener = new SettingsItemClickListener(null, dataTemp, adapterTemp, this, leftToolbar, leftDrawer, panelCallback, "Example Dev");
        rvTemp.setLayoutManager(new LinearLayoutManager(this));
        rvTemp.setAdapter(adapterTemp);

        // The banner container is passed to b_2.a along with the result of b_2.a(activity), three
        // ad unit ids in a fixed order and null.
        b.e.c.b_2.a(activity, views.layoutAd, b.e.c.b_2.a(activity),
                "ca-app-pub-0000000000000000/0000000004",
                "ca-app-pub-0000000000000000/0000000005",
                "ca-app-pub-0000000000000000/0000000006", null);

        Context context = activity;
        // Stores each delivered interstitial in the field that showInterstitialAd reads.
        AdLoadedCallback interstitialListener = new AdLoadedCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        };
        // The same b_2.b check guards the app-open, exit-popup banner and interstitial paths in
        // this class.
        if (b.e.c.b_2.b(context)) {
            MobileAds.initialize(context);
            String adUnitId = context.getString(R.string.ads_id_interstitial_high);
            // The first interstitial uses the ads_id_interstitial_high unit; later ones are
            // requested from showInterstitialAd with fallback units.
            InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(),
                    new InterstitialLoader(interstitialListener, context));
        }
    }

    /**
     * Reads the theme state on every call, which is why onThemeChanged calls it again to apply a
     * new theme.
     */
    public final void styleButtons() {
        b.e.c.b_2.a((Context) activity, (View) views.layoutParent);

        Context context = activity;
        ImageButton button = views.ibAddFile;
        Resources resources = context.getResources();
        GradientDrawable gradientDrawable = (GradientDrawable) resources.getDrawable(R.drawable.bg_button_stroke);
        int strokeSize = resources.getDimensionPixelSize(R.dimen.stroke_normal);
        // The stroke contrasts with the theme: black when b_2.j is true, white otherwise.
        int strokeColor = b.e.c.b_2.j(context) ? Color.BLACK : Color.WHITE;
        gradientDrawable.setStroke(strokeSize, strokeColor);
        gradientDrawable.setCornerRadius(0);
        // Alpha 22 out of 255 leaves the background about 9% opaque.
        gradientDrawable.setAlpha(22);
        button.setBackground(gradientDrawable);
        // SRC_IN tints only the icon's opaque pixels, using the color from b_2.d.
        button.setColorFilter(b.e.c.b_2.d(context), PorterDuff.Mode.SRC_IN);

        b.e.c.b_2.a((Context) activity, views.btSetWallpaper);
    }

    /**
     * Rebuilds the tile strip from scratch on every call, adding one numbered tile per video file,
     * with its size from b_2.a(activity, 70.0F) and a thumbnail loaded on its own thread.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshVideoList() {
        // Clearing first keeps repeated calls from duplicating tiles and makes the numbering
        // restart at 1.
        views.layoutFiles.removeAllViews();
        String dirPath = b.e.c.b_2.g(activity);
        File directory = new File(dirPath);
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            views.tvNoFileAdded.setVisibility(View.GONE);
            Activity context = activity;
            // Thumbnail width is a quarter of what b_2.h returns, e.g. 270 when it returns 1080.
            int screenWidth = b.e.c.b_2.h(context) / 4;
            for (File file : files) {
                // Missing entries and subdirectories are skipped, and files that fail
                // FileUtils.isVideoFile get no tile.
                if (!file.exists() || file.isDirectory()) continue;
                if (FileUtils.isVideoFile(activity, file)) {
                    View vFile = getLayoutInflater().inflate(R.layout.item_video_live_wallapaper, null);
                    // Light background when b_2.j is true and dark otherwise, the same theme test
                    // used across this class.
                    vFile.findViewById(R.id.layout_parent).setBackgroundResource(b.e.c.b_2.j(activity) ? R.drawable.bg_file : R.drawable.bg_file_dark);
                    // The right margin of margin_normal spaces the tiles apart; width and height
                    // are then overwritten with the fixed tile size.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, this.getResources().getDimensionPixelSize(R.dimen.margin_normal), 0);
                    vFile.setLayoutParams(params);
                    vFile.getLayoutParams().width = b.e.c.b_2.a(activity, 70.0F);
                    vFile.getLayoutParams().height = b.e.c.b_2.a(activity, 70.0F);
                    vFile.requestLayout();
                    ImageView imageView = vFile.findViewById(R.id.iv);
                    TextView labelView = vFile.findViewById(R.id.tv);
                    // The label is the child count before addView plus one, so tiles read 1, 2, 3
                    // in listFiles order; VideoMenuItemListener renumbers the same way after a
                    // delete.
                    labelView.setText(views.layoutFiles.getChildCount() + 1 + "");
                    // Each tile gets its own ThumbnailLoader thread, given the target width, b_2.a
                    // of the path, the path itself and the tile's ImageView.
                    ThumbnailLoader loader = new ThumbnailLoader(activity, screenWidth, b.e.c.b_2.a(file.getPath()), file.getPath(), imageView);
                    new Thread(loader).start();

                    // The listener keeps this file and view so the popup menu can act on the file
                    // and remove exactly this tile.
                    vFile.setOnClickListener(new VideoItemClickListener(this, file, vFile));
                    views.layoutFiles.addView(vFile);
                }
            }
            // Delayed by 100 ms so the scroll happens after the new tiles are laid out; it then
            // shows the last tile and disables adding once there are 2000 tiles, the limit
            // AddFileCallback also uses.
            views.hsvFiles.postDelayed(new Runnable() {
                @Override
                public void run() {
                    views.hsvFiles.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    if (views.layoutFiles.getChildCount() >= 2000) {
                        views.ibAddFile.setEnabled(false);
                    }
                }
            }, 100);
        } else {
            views.tvNoFileAdded.setVisibility(View.VISIBLE);
            // An empty directory always re-enables adding.
            views.ibAddFile.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult runs before onResume, so clearing the flag here stops the return from
        // the wallpaper chooser from triggering an app-open ad.
        if (requestCode == 1000) {
            adPending = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        // Any stop, such as switching to another app, arms an app-open ad attempt for the next
        // onResume.
        adPending = true;
        super.onStop();
    }

    @Override
    public void onResume() {
        // The flag is cleared before anything else, so one stop leads to at most one attempt.
        if (b.e.c.b_2.b((Context) activity) && adPending) {
            adPending = false;
            Application application = getApplication();
            if (!(application instanceof MyApplication)) {
                return;
            }
            MyApplication myApplication = (MyApplication) application;
            Activity currentActivity = activity;
            MyApplication.AppOpenAdCallback adCallback = new MyApplication.AppOpenAdCallback() {
            };
            MyApplication.AppOpenAdManager adManager = myApplication.appOpenAdManager;
            // Three outcomes: an ad already on screen is left alone, a missing ad is requested for
            // a later resume, and an available ad is shown now.
            if (adManager.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!adManager.isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                adManager.loadAd(currentActivity);
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                AppOpenAd appOpenAd = adManager.appOpenAd;
                // The content callback is attached to the ad before isShowingAd is set and the
                // show call is made, so it is in place when the ad is shown.
                AppOpenCallback contentCallback = new AppOpenCallback(adManager, adCallback, currentActivity);
                ((zh) appOpenAd).b.b = contentCallback;
                adManager.isShowingAd = true;
                zh adImpl = (zh) adManager.appOpenAd;
                try {
                    adImpl.a.a(ObjectWrapper.wrap(currentActivity), adImpl.b);
                } catch (RemoteException exception) {
                    s90.d("#007 Could not call remote method.", exception);
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = views.drawerLayout;
        // An open drawer consumes the back press and closes; only a closed drawer leads to the
        // exit flow.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START, true);
        } else {
            Activity context = activity;
            // The result of b_2.a for CONFIRM_EXIT, with true as the third argument, chooses
            // between the exit popup and finishing right away.
            if (b.e.c.b_2.a(context, "CONFIRM_EXIT", true)) {
                // Builds and shows the exit confirmation popup
                ProgressDialogHelper popup = new ProgressDialogHelper(context);
                popup.typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.swissquote_regular);
                // The neutral button carries ExitConfirmListener with the don't-show-again text;
                // it is hidden and shown again further down.
                ExitConfirmListener dontShowListener = new ExitConfirmListener(context);
                String dontShowText = context.getString(R.string.dont_show_this_again);
                popup.neutralListener = dontShowListener;
                popup.neutralText = dontShowText;
                // The Dialog from b_2.a is kept in popup.dialog, and every view below is looked up
                // from it, so setContentView has to come before those lookups.
                Dialog dialog = popup.dialog = b.e.c.b_2.a(popup.activity, R.style.dialog_anim_fade_in_out);
                if (popup.keepScreenOn) {
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                popup.dialog.setContentView(R.layout.popup_view_full);
                popup.dialog.setCancelable(popup.cancelable);
                popup.dialog.setOnDismissListener(new DismissListener(popup));
                View contentView = popup.dialog.findViewById(R.id.layout_content);
                View contentMainView = popup.dialog.findViewById(R.id.layout_content_main);
                popup.spinner = (ImageView) popup.dialog.findViewById(R.id.iv_spinner);
                popup.messageText = (TextView) popup.dialog.findViewById(R.id.tv_message);
                popup.progressBar = (ProgressBar) popup.dialog.findViewById(R.id.progress_bar);
                popup.closeText = (TextView) popup.dialog.findViewById(R.id.tv_close);
                popup.actionText = (TextView) popup.dialog.findViewById(R.id.tv_action);
                popup.neutralButton = (Button) popup.dialog.findViewById(R.id.bt_cancel);
                // An empty message falls back to the processing string, which is then replaced by
                // the exit question once the popup is shown.
                if (FileUtils.isEmpty(popup.message)) {
                    popup.message = popup.activity.getString(R.string.processing);
                }
                popup.messageText.setText(popup.message);
                popup.messageText.setLinkTextColor(b.e.c.b_2.d((Context) popup.activity));
                if (popup.neutralListener != null) {
                    popup.neutralButton.setVisibility(View.VISIBLE);
                    popup.neutralButton.setOnClickListener(popup.neutralListener);
                    if (!FileUtils.isEmpty(popup.neutralText)) {
                        popup.neutralButton.setText(popup.neutralText);
                    }
                }
                // Content height is two fifths of the screen height with the division done first:
                // 2340 px gives 2340 / 5 = 468, times 2 = 936.
                contentView.getLayoutParams().height = popup.activity.getResources().getDisplayMetrics().heightPixels / 5 * 2;
                contentView.requestLayout();
                b.e.c.b_2.a((Context) popup.activity, (View) popup.dialog.findViewById(R.id.layout_parent));
                Activity lineActivity = popup.activity;
                popup.dialog.findViewById(R.id.view_line)
                        .setBackgroundColor(b.e.c.b_2.b(lineActivity, b.e.c.b_2.j(lineActivity) ? R.color.border : R.color.border_dark));
                b.e.c.b_2.b(popup.activity, popup.spinner);
                b.e.c.b_2.a((Context) popup.activity, popup.messageText);
                Activity progressActivity = popup.activity;
                ProgressBar progressBar = popup.progressBar;
                // Track and progress tints follow the theme: border and the b_2.d color when b_2.j
                // is true, border_dark and white otherwise.
                progressBar.getProgressDrawable().setTint(b.e.c.b_2.b(progressActivity, b.e.c.b_2.j(progressActivity) ? R.color.border : R.color.border_dark));
                progressBar.setProgressTintList(ColorStateList.valueOf(b.e.c.b_2.j(progressActivity) ? b.e.c.b_2.d((Context) progressActivity) : Color.WHITE));
                contentMainView.setBackgroundResource(b.e.c.b_2.j(popup.activity) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
                popup.closeText.setTextColor(b.e.c.b_2.d((Context) popup.activity));
                popup.actionText.setTextColor(b.e.c.b_2.d((Context) popup.activity));
                popup.neutralButton.setBackgroundResource(b.e.c.b_2.j(popup.activity) ? R.drawable.bg_list_selector : R.drawable.bg_list_selector_dark);
                popup.neutralButton.setTextColor(b.e.c.b_2.j(popup.activity) ? b.e.c.b_2.b(popup.activity, R.color.text) : Color.WHITE);
                Typeface typeface = popup.typeface;
                // The font loaded above goes to all four texts, with the two action texts in bold.
                if (typeface != null) {
                    popup.messageText.setTypeface(typeface);
                    popup.closeText.setTypeface(popup.typeface, Typeface.BOLD);
                    popup.actionText.setTypeface(popup.typeface, Typeface.BOLD);
                    popup.neutralButton.setTypeface(popup.typeface);
                }
                // The spinner animation starts before show and is cleared below when the popup
                // switches to the question.
                b.e.c.b_2.a(popup.activity, popup.spinner, R.anim.rotate_spinner);
                popup.dialog.show();
                Activity adActivity = popup.activity;
                // The popup's own banner loads only when b_2.b passes; BannerReveal is given the
                // view and null.
                AdView adView = (AdView) popup.dialog.findViewById(R.id.ad_view);
                if (b.e.c.b_2.b((Context) adActivity)) {
                    MobileAds.initialize(adActivity);
                    adView.setAdListener(new BannerReveal(adView, null));
                    adView.loadAd(new AdRequest.Builder().build());
                }

                // Switches the popup to the exit question with cancel and ok actions
                String exitMessage = context.getString(R.string.confirm_exit_message);
                String cancelText = context.getString(R.string.cancel);
                String okText = context.getString(R.string.ok);
                FinishClickListener finishListener = new FinishClickListener(context);
                // The spinner and progress bar are hidden so only the question and its actions
                // remain.
                popup.spinner.clearAnimation();
                popup.spinner.setVisibility(View.GONE);
                if (popup.messageText.getVisibility() == View.GONE) {
                    popup.messageText.setVisibility(View.VISIBLE);
                }
                popup.messageText.setText(exitMessage);
                if (popup.progressBar.getVisibility() == View.VISIBLE) {
                    popup.progressBar.setVisibility(View.GONE);
                }
                // Each visibility change first checks the current state, so views already in the
                // target state are left untouched.
                if (popup.dialog.findViewById(R.id.layout_action).getVisibility() == View.GONE) {
                    popup.dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
                }
                if (popup.closeText.getVisibility() == View.GONE) {
                    popup.closeText.setVisibility(View.VISIBLE);
                }
                // actionText is hidden here and made visible again at the end, after its text and
                // FinishClickListener are set; the neutral button is handled the same way and ends
                // up visible.
                if (popup.actionText.getVisibility() == View.VISIBLE) {
                    popup.actionText.setVisibility(View.GONE);
                }
                Button neutralButton = popup.neutralButton;
                if (neutralButton != null && neutralButton.getVisibility() == View.VISIBLE) {
                    popup.neutralButton.setVisibility(View.GONE);
                }
                popup.closeText.setText(cancelText);
                // Cancel uses CloseClickListener bound to the popup, while OK uses
                // FinishClickListener bound to the activity.
                popup.closeText.setOnClickListener(new CloseClickListener(popup));
                popup.actionText.setText(okText);
                popup.actionText.setOnClickListener(finishListener);
                popup.actionText.setVisibility(View.VISIBLE);
                Button shownNeutralButton = popup.neutralButton;
                if (shownNeutralButton != null && shownNeutralButton.getVisibility() == View.GONE) {
                    popup.neutralButton.setVisibility(View.VISIBLE);
                }
            } else {
                // When b_2.a returns false for CONFIRM_EXIT, back finishes the activity without
                // asking.
                context.finish();
            }
        }
    }

    // Shows the loaded interstitial on every third call and loads the next one
    public static void showInterstitialAd(MainActivity mainActivity) {
        if (b.e.c.b_2.b((Context) mainActivity.activity)) {
            InterstitialAd ad = mainActivity.interstitialAd;
            if (ad != null) {
                // With the counter at 0 the ad shows, at 1 and 2 it is skipped, and at 3 it shows
                // again.
                if (mainActivity.interstitialCounter % 3 == 0) {
                    ad.show(mainActivity.activity);
                    Activity context = mainActivity.activity;
                    InterstitialCallback callback = new InterstitialCallback(mainActivity);
                    if (b.e.c.b_2.b((Context) context)) {
                        MobileAds.initialize(context);
                        // A new request starts right after show, with two more unit ids passed to
                        // InterstitialFallbackLoader and InterstitialCallback holding this
                        // activity.
                        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000001", new AdRequest.Builder().build(),
                                new InterstitialFallbackLoader(callback, context, "ca-app-pub-0000000000000000/0000000002",
                                        "ca-app-pub-0000000000000000/0000000003"));
                    }
                }
                // Incremented after the check, so the first call that finds a loaded ad shows it.
                mainActivity.interstitialCounter++;
            }
        }
    }

    /**
     * Forwards to the instance method for the anonymous callbacks above, such as onThemeChanged.
     */
    public static void styleButtons(MainActivity mainActivity) {
        mainActivity.styleButtons();
    }

    /**
     * Forwards to the instance method for the cleanup dialog's callback and onThemeChanged.
     */
    public static void refreshVideoList(MainActivity mainActivity) {
        mainActivity.refreshVideoList();
    }

}
