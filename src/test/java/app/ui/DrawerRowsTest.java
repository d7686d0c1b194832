/*
 * Robolectric tests that build MainActivity, take its drawer list rv_left and long-press rows by
 * adapter position, then check what follows. Row 1 flips the stored theme and restyles the screen.
 * Row 2 opens a colour sheet whose OK stores the main colour and whose cancel stores nothing. Rows
 * 3, 4 and 5 start a mail chooser, a share and a store page. The helpers idle the main looper so
 * that pending layout and posted work run before the assertions.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.util.AdUtils;

import com.bellatia.videolivewallpaper.MainActivity;
import com.bellatia.videolivewallpaper.R;
import com.toolkit.adapter.ListState;
import com.toolkit.model.FileEntry;
import com.valdelix.views.holocolorpicker.ColorPicker;
import com.valdelix.views.holocolorpicker.ValueBar;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer's rows (rv_left of MainActivity), long-pressed as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DrawerRowsTest {
    private MainActivity activity;
    private View header;
    private View drawer;
    private RecyclerView list;
    private ArrayList<FileEntry> rows;

    @Before
    public void setUp() {
        // setup drives the activity through its creation and resume, so the views and the drawer's
        // adapter already exist for every test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        header = activity.findViewById(R.id.header);
        drawer = activity.findViewById(R.id.layout_left);
        list = activity.findViewById(R.id.rv_left);
        // The adapter's items field, so the tests see the same entries the drawer shows.
        rows = ((ListState) list.getAdapter()).items;
    }

    private View row(int position) {
        // Idling first lets the RecyclerView lay out and bind; otherwise
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent longPress(int position) {
        row(position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next recorded started activity off the shadow's queue, or null when the press
        // started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void darkModeFlipsTheThemeAndRestyles() throws Exception {
        // A video file in the app folder makes the main screen's file list non-empty, so
        // layoutFiles has a first tile whose background can be checked.
        File folder = new File(AdUtils.getVideoFolderPath(activity));
        folder.mkdirs();
        new File(folder, "a.mp4").createNewFile();
        longPress(1);
        // The first press stores 2, checks the row's switch and turns the drawer, header and root
        // black with a white title.
        assertEquals(2, AdUtils.getInt(activity, "APP_THEME", 0));
        View tile = activity.views.layoutFiles.getChildAt(0).findViewById(R.id.layout_parent);
        assertEquals(R.drawable.bg_file_dark, shadowOf(tile.getBackground()).getCreatedFromResId());
        assertTrue(((Switch) row(1).findViewById(R.id.sw)).isChecked());
        assertEquals(0xff000000, ((ColorDrawable) drawer.getBackground()).getColor());
        assertEquals(0xff000000, ((ColorDrawable) header.getBackground()).getColor());
        assertEquals(0xff000000, ((ColorDrawable) activity.findViewById(R.id.layout_parent).getBackground()).getColor());
        assertEquals(0xffffffff, ((TextView) header.findViewById(R.id.tv_title)).getCurrentTextColor());
        longPress(1);
        // The second press stores 1, unchecks the switch and turns the backgrounds back to white,
        // so the row toggles between the two values.
        assertEquals(1, AdUtils.getInt(activity, "APP_THEME", 0));
        assertFalse(((Switch) row(1).findViewById(R.id.sw)).isChecked());
        assertEquals(0xffffffff, ((ColorDrawable) drawer.getBackground()).getColor());
        assertEquals(0xffffffff, ((ColorDrawable) activity.findViewById(R.id.layout_parent).getBackground()).getColor());
    }

    private ViewGroup openColorSheet() {
        row(2).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Animation slide = dialog.findViewById(R.id.layout_sheet).getAnimation();
        // Checked on every opening: the sheet must slide in with a 300 ms TranslateAnimation.
        assertTrue(slide instanceof TranslateAnimation && slide.getDuration() == 300);
        // The content's children 1 and 2 are clicked by the test below, after a swatch has been
        // picked.
        return dialog.findViewById(R.id.layout_content);
    }

    @Test
    public void appColorSwatchAndOkStoreTheMainColourCancelStoresNothing() {
        ViewGroup content = openColorSheet();
        LayerDrawable edge = (LayerDrawable) ((View) content.getParent()).getBackground();
        // Layer 4 of the content parent's background must be tinted with the app's background
        // colour in SRC_IN mode.
        assertEquals(new PorterDuffColorFilter(AdUtils.getBackgroundColor(activity), PorterDuff.Mode.SRC_IN), edge.getDrawable(4).getColorFilter());
        ColorPicker picker = content.findViewById(R.id.color_picker);
        ValueBar valueBar = content.findViewById(R.id.value_bar);
        // The picker and the value bar must be linked in both directions.
        assertSame(valueBar, picker.valueBar);
        assertSame(picker, valueBar.colorPicker);
        ViewGroup swatches = content.findViewById(R.id.layout_recommend_color_inside);
        assertEquals(8, swatches.getChildCount());
        // Swatch 3 then child 1: the stored main colour becomes orange and the add-file button is
        // tinted with it, so child 1 acts as OK.
        swatches.getChildAt(3).performClick();
        content.getChildAt(1).performClick();
        int orange = activity.getColor(R.color.orange);
        assertEquals(orange, AdUtils.getMainColor(activity));
        assertEquals(new PorterDuffColorFilter(orange, PorterDuff.Mode.SRC_IN), activity.views.ibAddFile.getColorFilter());
        // The sheet closes after OK.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Second round: swatch 4 then child 2. The main colour stays orange and the sheet still
        // closes, so child 2 cancels without storing.
        content = openColorSheet();
        ((ViewGroup) content.findViewById(R.id.layout_recommend_color_inside)).getChildAt(4).performClick();
        content.getChildAt(2).performClick();
        assertEquals(orange, AdUtils.getMainColor(activity));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void contactUsOpensAMailChooserWithTheDeviceDetails() {
        // Row 3 must start a chooser that wraps a SENDTO intent with a bare mailto: address.
        Intent chooser = longPress(3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Passing the body as the failure message shows the whole text when an assertion fails.
        assertTrue(text, text.contains("Package: " + activity.getPackageName()));
        assertTrue(text, text.contains("Device: " + Build.BRAND + " " + Build.MODEL));
        // The body must name SDK 35, so this check depends on the API level that Robolectric runs
        // at.
        assertTrue(text, text.contains("Android " + Build.VERSION.RELEASE + " (SDK 35)"));
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        // Row 4 must start a SEND intent whose text is exactly the store page address built from
        // the package name.
        Intent share = longPress(4);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        Intent page = longPress(5);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The view intent's id query parameter must equal a fixed developer id string.
        assertEquals("Example Dev", page.getData().getQueryParameter("id"));
        // Without a tag the developer id is looked up online: offline, only the error shows.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // A listener built directly, with nulls and an empty last argument; long-pressing position
        // 5 while offline must show the internet error toast.
        new SettingsItemClickListener(null, rows, null, activity, header, drawer, null, "").onItemLongClick(null, 5);
        assertEquals(activity.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        // longPress above already took the earlier intent off the queue, so null here means this
        // call started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
