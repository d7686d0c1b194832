/*
 * Drives MainActivity under Robolectric with the video permission granted and files placed in the
 * app folder before launch. setUp resets static counters on MobileAds, InterstitialAd, zh and the
 * ClearedWallpaper shadow, and the tests read these to count shows and wallpaper clears. Helpers
 * run the main looper, poll for work done on other threads, bind RecyclerView rows, read the
 * numbered file tiles and collect broadcast actions. The tests check the settings list, sheets,
 * the video manager, tile menus, the set-wallpaper flow, back handling and the ad rules.
 */
package com.bellatia.videolivewallpaper;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.AdUtils;
import app.videopicker.VideoPickerFragment;
import c.d.b.b.h.a.zh;
import tasks.CleanupOwner;

import com.bellatia.videolivewallpaper.service.VideoLiveWallpaperService;
import com.bellatia.videolivewallpaper.service.VideoLiveWallpaperServiceTest.ClearedWallpaper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** The main screen as a user drives it, with the video permission granted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClearedWallpaper.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File folder = new File(AdUtils.getVideoFolderPath(app));
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // These fields are static and tests here change them, so every test starts from zero or
        // null.
        MobileAds.failLoads = 0;
        MobileAds.lastAdUnitId = null;
        InterstitialAd.shown = 0;
        zh.shown = 0;
        ClearedWallpaper.clears = 0;
        // The permission is granted before launch, so the activity finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // The folder has to exist before launch creates files in it.
        folder.mkdirs();
    }

    private void launch(String... videos) throws Exception {
        for (String name : videos) {
            // The files are created empty before the activity is built, so they exist when it
            // first lists the folder.
            new File(folder, name).createNewFile();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // Runs main-looper tasks due within the next second, so short delayed posts also run.
        ShadowLooper.idleMainLooper(1, SECONDS);
    }

    /** Waits for work of other threads, e.g. a delete, idling the UI thread meanwhile. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 polls 10 ms apart, then an assert, so a condition that never holds fails after
        // about five seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The frames the host would draw while the drawer slides (Robolectric draws none). */
    private void slideDrawer() {
        idle();
        // computeScroll advances the drawer's slide, which otherwise waits for frames that are
        // never drawn.
        activity.views.drawerLayout.computeScroll();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first lets the list bind a holder for a row that may lie off-screen.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void longPress(int position) {
        row(activity.views.rv, position).performLongClick();
        idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private List<String> tiles() {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < activity.views.layoutFiles.getChildCount(); i++) {
            numbers.add(text(activity.views.layoutFiles.getChildAt(i), R.id.tv));
        }
        return numbers;
    }

    /** The actions broadcast to the wallpaper so far. */
    private List<Integer> actions() {
        List<Integer> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Only broadcasts with this action string count; their int extra "action" tells them
            // apart, and reads 0 when absent.
            if ("com.bellatia.videolivewallpaper".equals(intent.getAction())) {
                actions.add(intent.getIntExtra("action", 0));
            }
        }
        return actions;
    }

    private DialogFragment shown(Class<?> fragment) {
        // Relies on each dialog fragment being added under its class's simple name as the tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName());
    }

    @Test
    public void launchShowsRowsWithSavedStatesDrawerTilesAndBanner() throws Exception {
        // Stored before launch: audio on and gesture 2, which row 3 shows as Long press.
        AdUtils.saveBoolean(app, "ENABLE_VIDEO_AUDIO", true);
        AdUtils.saveInt(app, "PLAY_PAUSE_GESTURE", 2);
        launch("a.mp4", "b.3gp", "notes.txt");
        String[] titles = {"Manage videos", "Video audio", "Crop to fill", "Play/pause gesture", "Swipe gesture", "Repeat videos", "Play from beginning"};
        // Rows 0 and 3 have no switch; crop, swipe and repeat show on with nothing stored for them
        // here, and play from beginning shows off.
        int[] switches = {View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE};
        boolean[] checked = {false, true, true, false, true, true, false};
        assertEquals(7, activity.views.rv.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            View row = row(activity.views.rv, i);
            assertEquals(titles[i], text(row, R.id.tv_title));
            assertEquals(switches[i], row.findViewById(R.id.sw).getVisibility());
            // The title is the assertion message, so a failure names the row.
            assertEquals(titles[i], checked[i], ((Switch) row.findViewById(R.id.sw)).isChecked());
        }
        assertEquals("Long press", text(row(activity.views.rv, 3), R.id.tv_subtitle));

        RecyclerView drawer = activity.views.layoutLeft.findViewById(R.id.rv_left);
        assertEquals(6, drawer.getAdapter().getItemCount());
        assertEquals("Dark mode", text(row(drawer, 1), R.id.tv_title));

        // notes.txt gets no tile; the .mp4 and .3gp files are numbered 1 and 2.
        assertEquals(List.of("1", "2"), tiles());
        assertEquals(View.GONE, activity.views.tvNoFileAdded.getVisibility());
        assertEquals(View.VISIBLE, activity.views.layoutAd.getVisibility());
        // With no failed loads the banner gets this unit id; the fallback test expects a different
        // one.
        assertEquals("ca-app-pub-0000000000000000/0000000004", ((AdView) activity.views.layoutAd.getChildAt(0)).adUnitId);
    }

    @Test
    public void longPressFlipsSwitchRowsAndTellsTheWallpaper() throws Exception {
        launch();
        String[] keys = {null, "ENABLE_VIDEO_AUDIO", "ENABLE_CROP_TO_FILL", null, "ENABLE_SWIPE_GESTURE", "ENABLE_REPEAT_VIDEO", "PLAY_FROM_BEGINNING"};
        // Only switch rows are pressed; keys holds null at 0 and 3 so its indices match positions.
        for (int position : new int[] {1, 2, 4, 5, 6}) {
            boolean was = ((Switch) row(activity.views.rv, position).findViewById(R.id.sw)).isChecked();
            longPress(position);
            // The default passed is the old value, so this holds only if the flipped value was
            // stored.
            assertEquals(keys[position], !was, AdUtils.getBoolean(app, keys[position], was));
            assertEquals(!was, ((Switch) row(activity.views.rv, position).findViewById(R.id.sw)).isChecked());
        }
        // Five flips give three broadcasts, with actions 2, 3 and 4 in that order.
        assertEquals(List.of(2, 3, 4), actions());
    }

    @Test
    public void gestureSheetStoresThePickAndDisablesTheCurrentOne() throws Exception {
        launch();
        // Rows 3, 2, 1 and 0 are picked in turn, so each pass changes the stored gesture.
        for (int pick = 0; pick < 4; pick++) {
            longPress(3);
            LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.layout_items);
            assertEquals(4, items.getChildCount());
            // Stored gestures run 1 to 4, with row i standing for i + 1; an unset value counts as
            // 1, so row 0 starts disabled.
            int current = AdUtils.getInt(app, "PLAY_PAUSE_GESTURE", 1) - 1;
            for (int i = 0; i < 4; i++) {
                assertEquals(i != current, items.getChildAt(i).isEnabled());
            }
            String label = text(items.getChildAt(3 - pick), R.id.tv);
            items.getChildAt(3 - pick).performClick();
            idle();
            // Tapping row 3 - pick stores 4 - pick; the first pass, for example, taps row 3 and
            // stores 4.
            assertEquals(4 - pick, AdUtils.getInt(app, "PLAY_PAUSE_GESTURE", 0));
            assertEquals(label, text(row(activity.views.rv, 3), R.id.tv_subtitle));
        }
    }

    /** Opens the video manager (row 0) and deletes its row at position through its sheet. */
    private CleanupOwner deleteInManager(int position) {
        // Long-pressing row 0, Manage videos, opens the CleanupOwner dialog.
        longPress(0);
        CleanupOwner manager = (CleanupOwner) shown(CleanupOwner.class);
        RecyclerView list = manager.getDialog().findViewById(R.id.rv);
        // Tapping a row opens a sheet, and the sheet's first row deletes that video.
        row(list, position).performClick();
        idle();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_items)).getChildAt(0).performClick();
        idle();
        return manager;
    }

    @Test
    public void videoManagerListsTheFolderAndDeletesThePick() throws Exception {
        launch("a.mp4", "b.mp4", "c.mp4");
        longPress(0);
        CleanupOwner manager = (CleanupOwner) shown(CleanupOwner.class);
        assertEquals(3, ((RecyclerView) manager.getDialog().findViewById(R.id.rv)).getAdapter().getItemCount());
        // The first opening only counts rows; it is dismissed, and deleteInManager opens the
        // manager again.
        manager.dismiss();
        idle();
        manager = deleteInManager(1);
        // Two files remain, the manager and tiles follow with tiles renumbered 1 and 2, one
        // broadcast carries action 1, and one interstitial shows.
        assertEquals(2, folder.list().length);
        assertEquals(2, manager.adapter.getItemCount());
        assertEquals(List.of("1", "2"), tiles());
        assertEquals(List.of(1), actions());
        assertEquals(1, InterstitialAd.shown);
    }

    @Test
    public void deletingTheLastVideoInTheManagerShowsNoFileText() throws Exception {
        launch("only.mp4");
        CleanupOwner manager = deleteInManager(0);
        assertEquals(0, folder.list().length);
        assertEquals(View.VISIBLE, activity.views.tvNoFileAdded.getVisibility());
        // Both the main screen and the still-open manager show their empty texts.
        assertEquals(View.VISIBLE, manager.getDialog().findViewById(R.id.tv_empty).getVisibility());
        manager.dismiss();
        idle();
        // Reopening the manager lists nothing.
        longPress(0);
        assertEquals(0, ((CleanupOwner) shown(CleanupOwner.class)).adapter.getItemCount());
    }

    private void tileMenu(int tile, int item) {
        activity.views.layoutFiles.getChildAt(tile).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Open", menu.getMenu().getItem(0).getTitle().toString());
        // The item is chosen by calling the menu's click listener directly, then idling.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
        idle();
    }

    @Test
    public void tileMenuOpensTheVideoOrDeletesIt() throws Exception {
        launch("a.mp4", "b.mp4", "c.mp4");
        tileMenu(0, 0);
        // Switching to night mode while the open dialog is up; the OpenVideoTask dialog must still
        // be showing after the configuration change.
        RuntimeEnvironment.setQualifiers("+night");
        controller.configurationChange();
        assertTrue(shown(com.toolkit.fragment.OpenVideoTask.class).getDialog().isShowing());
        shown(com.toolkit.fragment.OpenVideoTask.class).dismiss();
        // Item 1 deletes the file and the deletion ends off the main thread, so the folder count
        // is awaited.
        tileMenu(1, 1);
        await(() -> folder.list().length == 2);
        assertEquals(List.of("1", "2"), tiles());
        assertEquals(List.of(1), actions());
        // Tile 0 is deleted twice, emptying the folder; the no-file text shows and the add button
        // stays enabled.
        tileMenu(0, 1);
        tileMenu(0, 1);
        await(() -> folder.list().length == 0);
        assertEquals(View.VISIBLE, activity.views.tvNoFileAdded.getVisibility());
        assertTrue(activity.views.ibAddFile.isEnabled());
    }

    @Test
    public void setWallpaperAsksForAVideoOrOpensTheChooser() throws Exception {
        launch();
        activity.views.btSetWallpaper.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // With no videos, the button shows a prompt whose action closes it and opens the picker.
        assertEquals("Please add a video first", text(prompt.getWindow().getDecorView(), R.id.tv_message));
        prompt.findViewById(R.id.tv_action).performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertTrue(shown(VideoPickerFragment.class).getDialog().isShowing());

        new File(folder, "a.mp4").createNewFile();
        activity.views.btSetWallpaper.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // With one video the button starts an activity for result; it is awaited because it can
        // follow work on another thread.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        // 1000 is the request code that the ad test later passes to onActivityResult.
        assertEquals(1000, chooser.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        assertEquals(new ComponentName(activity, VideoLiveWallpaperService.class),
                chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The ClearedWallpaper shadow recorded one clear.
        assertEquals(1, ClearedWallpaper.clears);
    }

    /** Back with the drawer closed: the exit popup. */
    private Dialog backToPopup() {
        activity.onBackPressed();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", text(popup.getWindow().getDecorView(), R.id.tv_message));
        return popup;
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExitingUnlessToldNotTo() throws Exception {
        launch();
        // iv_left in the header opens the drawer, and slideDrawer lets the slide finish.
        activity.views.header.findViewById(R.id.iv_left).performClick();
        slideDrawer();
        assertTrue(activity.views.drawerLayout.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        slideDrawer();
        assertFalse(activity.views.drawerLayout.isDrawerOpen(Gravity.START));
        // No CONFIRM_EXIT stored: the popup asks.
        Dialog popup = backToPopup();
        // tv_close only dismisses the popup.
        popup.findViewById(R.id.tv_close).performClick();
        assertFalse(popup.isShowing());
        assertFalse(activity.isFinishing());
        // tv_action finishes the activity.
        backToPopup().findViewById(R.id.tv_action).performClick();
        assertTrue(activity.isFinishing());

        // A new launch with a fresh controller. bt_cancel both finishes and stores CONFIRM_EXIT as
        // false; it is read with a default of true, so only a stored false passes.
        launch();
        backToPopup().findViewById(R.id.bt_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AdUtils.getBoolean(app, "CONFIRM_EXIT", true));

        launch();
        Dialog last = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        // With CONFIRM_EXIT false, back finishes at once, and the latest dialog is unchanged, so
        // no popup was made.
        assertTrue(activity.isFinishing());
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    private void stopAndResume() {
        // Takes the activity through a full stop back to resumed, then idles.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    @Test
    public void bannerFallsBackAndAppOpenAdShowsOnResumeAfterAStop() throws Exception {
        // With failLoads at 2, the banner ends up with a different unit id than in the launch
        // test.
        MobileAds.failLoads = 2;
        launch();
        assertEquals("ca-app-pub-0000000000000000/0000000006", ((AdView) activity.views.layoutAd.getChildAt(0)).adUnitId);
        stopAndResume();
        // zh.shown stays 0 after the first stop and resume, and becomes 1 after the second.
        assertEquals(0, zh.shown);
        stopAndResume();
        assertEquals(1, zh.shown);
        controller.pause().stop();
        // A result for request 1000 that arrives while stopped keeps the next resume from raising
        // the count; the following stop and resume raises it to 2.
        activity.onActivityResult(1000, Activity.RESULT_OK, null);
        controller.restart().start().resume();
        assertEquals(1, zh.shown);
        stopAndResume();
        assertEquals(2, zh.shown);
    }

    @Test
    public void rules_interstitialOnFirstFourthSeventhLoadedCall_tileCap2000() throws Exception {
        launch("a.mp4", "b.mp4", "c.mp4");
        // InterstitialAd.shown after each of seven calls, so shows happen on calls 1, 4 and 7.
        int[] shownAfter = {1, 1, 1, 2, 2, 2, 3};
        for (int call = 0; call < 7; call++) {
            MainActivity.showInterstitialAd(activity);
            assertEquals(shownAfter[call], InterstitialAd.shown);
        }
        assertEquals("ca-app-pub-0000000000000000/0000000001", MobileAds.lastAdUnitId);
        // With no ad loaded, an eighth call leaves interstitialCounter at 7.
        activity.interstitialAd = null;
        MainActivity.showInterstitialAd(activity);
        assertEquals(7, activity.interstitialCounter);

        activity.views.ibAddFile.performClick();
        idle();
        VideoPickerFragment picker = (VideoPickerFragment) shown(VideoPickerFragment.class);
        assertEquals(1, picker.minSelectCount);
        // Three tiles exist, so 2000 - 3 = 1997 picks remain.
        assertEquals(1997, picker.maxSelectCount);
        // Names 3 to 1999 add 1997 files to a, b and c, 2000 in all.
        for (int i = 3; i < 2000; i++) {
            new File(folder, i + ".mp4").createNewFile();
        }
        // A relaunch with a new controller lists all 2000 files, and at that cap the add button is
        // disabled.
        launch();
        assertEquals(2000, activity.views.layoutFiles.getChildCount());
        assertFalse(activity.views.ibAddFile.isEnabled());
    }
}
