/*
 * Drives VideoPickerFragment, opened from MainActivity's add button, under Robolectric. Three
 * videos are inserted into the media store and written as real files on external storage. Helpers
 * open the picker and run the main looper. They poll until the background load sets the grid's
 * adapter, and they lay out the RecyclerView so cells can be reached. They also read back names,
 * pick numbers and the title. Tests cover the default order, the sort and folder sheets, the
 * long-press sheet, back handling, pick numbering and count limits, and copying picks into the app
 * folder.
 */
package app.videopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Video.Media;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.util.AdUtils;
import app.ui.models.media.MediaItem;

import com.bellatia.videolivewallpaper.MainActivity;
import com.bellatia.videolivewallpaper.R;
import com.google.android.gms.ads.MobileAds;
import com.toolkit.fragment.OpenVideoTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The add button's picker over videos in the device's media store (Robolectric's own provider). */
@RunWith(RobolectricTestRunner.class)
public class VideoPickerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private VideoPickerFragment picker;

    @Before
    public void setUp() throws Exception {
        // failLoads is static and MainActivityTest changes it, so it is reset before every test
        // here.
        MobileAds.failLoads = 0;
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // Dates, sizes and names each give another order.
        addVideo("Pets", "cat.mp4", 300, 100);
        addVideo("Trips", "beach.mp4", 100, 300);
        // Newest date gives beach, apple, cat; largest size gives cat, apple, beach; name gives
        // apple, beach, cat, which is what the sort tests expect.
        addVideo("Pets", "apple.mp4", 200, 200);
    }

    /** A video saved on the device: its row, its bytes; path and date_added as the media scan sets them. */
    private void addVideo(String folder, String name, int size, long dateAdded) throws Exception {
        ContentResolver resolver = app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.RELATIVE_PATH, "Movies/" + folder);
        values.put(Media.MIME_TYPE, "video/mp4");
        values.put(Media.DURATION, 1000);
        values.put(Media.SIZE, size);
        // The insert returns the row's Uri, which the update below needs; the long-press test
        // later reads DATA back through such a Uri.
        Uri uri = resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
        // The file path repeats RELATIVE_PATH under external storage, so DATA points at the bytes
        // written here.
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + folder + "/" + name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The file's length equals its SIZE column, which lets the copy test tell the copied
            // files apart by length.
            out.write(new byte[size]);
        }
        values.clear();
        values.put(Media.DATA, file.getPath());
        values.put(Media.DATE_ADDED, dateAdded);
        resolver.update(uri, values, null, null);
    }

    private void openPicker() throws Exception {
        // setup() brings the activity to resumed, so its views and click listeners exist before
        // the add button is pressed.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.views.ibAddFile.performClick();
        // Idling lets the fragment transaction from the click commit, so the tag lookup then finds
        // the picker.
        idle();
        picker = (VideoPickerFragment) main.getSupportFragmentManager().findFragmentByTag("VideoPickerFragment");
        waitLoaded();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Until the worker thread's list is in the grid. */
    private void waitLoaded() throws Exception {
        // Polls up to 500 times, 10 ms apart, idling each time so results posted by the background
        // load reach the adapter. It ends without failing if the adapter is still unset, and
        // returns at once when one is already there.
        for (int i = 0; i < 500 && picker.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private View cell(int position) {
        // A RecyclerView binds view holders only during layout, so every lookup first measures and
        // lays it out at 1080 by 4000 pixels; without that, findViewHolderForAdapterPosition gives
        // null.
        picker.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        picker.recyclerView.layout(0, 0, 1080, 4000);
        return picker.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (MediaItem item : picker.items) {
            names.add(item.file.getName());
        }
        return names;
    }

    /** The pick number a cell shows, "" when it shows none. */
    private String number(int position) {
        TextView index = cell(position).findViewById(R.id.tv_index);
        return index.getVisibility() == View.VISIBLE ? index.getText().toString() : "";
    }

    private String title() {
        return picker.titleView.getText().toString();
    }

    private ViewGroup sheetRows() {
        // Sheets are dialogs holding their rows in layout_items, so this reads whichever sheet
        // opened last.
        return ShadowDialog.getLatestDialog().findViewById(R.id.layout_items);
    }

    private void tapRow(int row) throws Exception {
        sheetRows().getChildAt(row).performClick();
        idle();
        // waitLoaded only polls while the adapter is null, so once the grid has an adapter this
        // returns right after the idle.
        waitLoaded();
    }

    private void pressBack() {
        // Only a key-up event for back is sent to the picker's dialog, with no key-down before it.
        picker.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void addButtonListsDeviceVideosAndConfirmCopiesPicksIntoTheAppFolder() throws Exception {
        // One tile already, a video of the same name as a pick: it is kept.
        File folder = new File(AdUtils.getVideoFolderPath(app));
        // An empty beach.mp4 already in the app folder makes one tile and holds a name that a pick
        // will also want.
        folder.mkdirs();
        new File(folder, "beach.mp4").createNewFile();
        openPicker();
        assertEquals("All videos", title());
        assertEquals(Arrays.asList("beach.mp4", "apple.mp4", "cat.mp4"), names());
        // With one tile present the room left is 1999; MainActivityTest sees 1997 with three
        // tiles, both fitting a cap of 2000.
        assertEquals(1999, picker.maxSelectCount);

        // In the default newest-first order, cells 0 and 2 are beach and cat.
        cell(0).performClick();
        cell(2).performClick();
        // With a selection, the right button confirms, and a dialog with a progress bar stays up
        // while the copy runs.
        picker.rightButton.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.progress_bar));
        // The copy finishes off the main thread, so this polls until the progress dialog closes,
        // for about five seconds at most.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The existing empty beach.mp4 is left alone; the pick lands as beach (1).mp4 with its 100
        // bytes, and cat keeps its 300.
        assertEquals(0, new File(folder, "beach.mp4").length());
        assertEquals(100, new File(folder, "beach (1).mp4").length());
        assertEquals(300, new File(folder, "cat.mp4").length());
        // The three tiles are the existing file plus the two copies, and the picker has been
        // removed.
        assertEquals(3, main.views.layoutFiles.getChildCount());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("VideoPickerFragment"));
        assertFalse(progress.isShowing());
        // The most recent broadcast carries action 1, the same action MainActivityTest sees after
        // a delete.
        Intent told = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(1, told.getIntExtra("action", 0));
    }

    @Test
    public void sortSheetReordersWithTheActiveOrderDisabled() throws Exception {
        openPicker();
        // With nothing selected, the right button opens the sort sheet instead of confirming.
        picker.rightButton.performClick();
        // Row 0, the newest-first order in use, is disabled; tapping row 1 orders by size, largest
        // first.
        assertFalse(sheetRows().getChildAt(0).isEnabled());
        assertTrue(sheetRows().getChildAt(1).isEnabled());
        tapRow(1);
        assertEquals(Arrays.asList("cat.mp4", "apple.mp4", "beach.mp4"), names());

        picker.rightButton.performClick();
        // Now the size row is the disabled one, and row 2 orders by name.
        assertFalse(sheetRows().getChildAt(1).isEnabled());
        tapRow(2);
        assertEquals(Arrays.asList("apple.mp4", "beach.mp4", "cat.mp4"), names());
    }

    @Test
    public void longPressSheetOpensOpensWithSelectsInformsAndShares() throws Exception {
        openPicker();
        String beach = picker.items.get(0).file.getPath();
        // Each pass long-presses beach and taps the next sheet row in turn: open, open with,
        // select, info, share.
        for (int row = 0; row < 5; row++) {
            cell(0).performLongClick();
            sheetRows().getChildAt(row).performClick();
            idle();
        }
        // The open row adds an OpenVideoTask as a child fragment of the picker.
        assertNotNull(picker.getChildFragmentManager().findFragmentByTag("OpenVideoTask"));
        assertEquals("1", number(0));
        // The info row shows an alert titled with the file name.
        assertEquals("beach.mp4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // (latest first)
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Open-with and share each start a chooser that wraps the real intent in EXTRA_INTENT;
        // share started later, so it is taken first.
        Intent openWith = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, openWith.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Both hand over the store's Uri of the video.
        Cursor cursor = app.getContentResolver().query(openWith.getData(), new String[]{Media.DATA}, null, null, null);
        cursor.moveToFirst();
        // The shared Uri is the media-store row whose DATA is beach's file path.
        assertEquals(beach, cursor.getString(0));
        assertEquals(openWith.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFolderPickedThroughTheTitleShowsOnlyItsVideos() throws Exception {
        openPicker();
        // Tapping the title opens the folder sheet, with one row for all videos and one per
        // folder, each showing its count.
        picker.titleLayout.performClick();
        idle();
        assertEquals("All videos (3)", ((TextView) sheetRows().getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("Pets (2)", ((TextView) sheetRows().getChildAt(1).findViewById(R.id.tv)).getText().toString());
        tapRow(1);
        assertEquals("Pets", title());
        // Only the Pets videos remain, still newest first: apple (200) before cat (100).
        assertEquals(Arrays.asList("apple.mp4", "cat.mp4"), names());
    }

    @Test
    public void backClearsTheSelectionThenCloses() throws Exception {
        openPicker();
        cell(1).performClick();
        // The first back only clears the selection and restores the title; the picker stays.
        pressBack();
        assertEquals("", number(1));
        assertEquals("All videos", title());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("VideoPickerFragment"));
        pressBack();
        // A second back, with nothing selected, removes the picker.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("VideoPickerFragment"));
    }

    @Test
    public void picksAreNumberedInOrderAndConfirmChecksTheCounts() throws Exception {
        openPicker();
        cell(0).performClick();
        cell(1).performClick();
        cell(2).performClick();
        // Pick numbers follow the order of taps, and the title counts the picks.
        assertEquals(Arrays.asList("1", "2", "3"), Arrays.asList(number(0), number(1), number(2)));
        assertEquals("3 selected", title());
        // Deselecting the 2nd moves the later pick down.
        cell(1).performClick();
        assertEquals(Arrays.asList("1", "", "2"), Arrays.asList(number(0), number(1), number(2)));
        assertEquals("2 selected", title());

        // More picks than the room left under the tile cap.
        picker.maxSelectCount = 1;
        picker.rightButton.performClick();
        // Two picks against a maximum of 1 are refused with a toast.
        assertEquals("Please select at most 1 items", ShadowToast.getTextOfLatestToast());
        // With a maximum of 5, two picks are still below the minimum of 3.
        picker.minSelectCount = 3;
        picker.maxSelectCount = 5;
        picker.rightButton.performClick();
        assertEquals("Please select at least 3 items", ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the picker's dialog open.
        assertTrue(picker.dialog.isShowing());

        // A file gone since the listing is refused.
        picker.items.get(1).file.delete();
        // apple's file was deleted after the listing, so selecting it is refused and its cell
        // shows no number.
        cell(1).performClick();
        assertEquals("Cannot use this file", ShadowToast.getTextOfLatestToast());
        assertEquals("", number(1));
    }
}
