/*
 * Reacts to long-clicks on a settings list of FileEntry rows and ignores plain clicks. A
 * long-click first hands the position, the list and its adapter to the optional ResultCallback. It
 * then compares the clicked row's title with localized strings to pick one action: toggle the
 * theme, open a color picker sheet for the app's main color, open an email chooser prefilled with
 * device details, share a store link, or show more apps. Theme and color choices go through
 * AdUtils preferences. After a change, the host is told through ThemeCallback.onThemeChanged and
 * the adapter is redrawn.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.util.AdUtils;
import com.toolkit.adapter.ListState;
import ads.DevIdFetcher;
import callbacks.ItemClickListener;
import callbacks.ResultCallback;
import app.ui.callbacks.ThemeCallback;
import com.toolkit.model.FileEntry;
import com.toolkit.util.FileUtils;
import app.ui.widget.sheet.ColorCancelClickListener;
import app.ui.widget.sheet.ColorConfirmClickListener;
import app.ui.widget.sheet.ColorPickerSheet;
import app.ui.widget.sheet.RecommendedColorClickListener;
import app.ui.widget.sheet.listener.OnColorSelectedListener;
import app.util.text.TextHelper;

import androidx.fragment.app.FragmentActivity;

import com.valdelix.views.holocolorpicker.ColorPicker;
import com.valdelix.views.holocolorpicker.OpacityBar;
import com.valdelix.views.holocolorpicker.SVBar;
import com.valdelix.views.holocolorpicker.ValueBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class SettingsItemClickListener
        implements ItemClickListener {
    public final FragmentActivity activity;
    /**
     * Repainted with the new background color right after a theme switch.
     */
    public final View backgroundView;
    /**
     * Root view handed to AdUtils.applyTheme on a theme switch.
     */
    public final View rootView;
    /**
     * Told through onThemeChanged after the theme is switched or a color is chosen.
     */
    public final ThemeCallback mainHolder;
    /**
     * When empty, the more-apps action checks the network and starts DevIdFetcher; otherwise the
     * tag goes to AdUtils.openMoreApps.
     */
    public final String itemTag;
    /**
     * Raw list of rows; every branch casts the entry at the clicked position to FileEntry, so
     * another element type throws ClassCastException.
     */
    public final ArrayList items;
    /**
     * Adapter for that list; it is passed to the callback and redrawn after a theme or color
     * change.
     */
    public final ListState menuHandler;
    public final ResultCallback listener;

    /**
     * Stores the references as given, so later changes to the items list are seen at click time;
     * listener may be null and is then skipped.
     */
    public SettingsItemClickListener(ResultCallback listener, ArrayList items, ListState menuHandler, FragmentActivity activity, View rootView, View backgroundView, ThemeCallback mainHolder, String itemTag) {
        this.listener = listener;
        this.items = items;
        this.menuHandler = menuHandler;
        this.activity = activity;
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.mainHolder = mainHolder;
        this.itemTag = itemTag;
    }

    /**
     * Short clicks do nothing; every action is bound to the long-click below.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    @SuppressLint(value = {"NotifyDataSetChanged"})
    public void onItemLongClick(View view, int position) {
        // The callback runs before any action, so it sees the row and adapter before a theme
        // toggle flips the checked flag.
        if (this.listener != null) {
            this.listener.onResult(position, this.items, this.menuHandler);
        }
        // Titles are matched against string resources read at click time, so a row matching none
        // of the five only reaches the callback. For the dark mode row, APP_THEME is written as 2
        // when isLightTheme currently returns true and as 1 otherwise.
        if (((FileEntry) this.items.get(position)).title.equals(this.activity.getString(ResourceIds.dark_mode))) {
            // Switch between the light and the dark theme
            AdUtils.saveInt(this.activity, "APP_THEME", !AdUtils.isLightTheme(this.activity) ? 1 : 2);
            Window window = this.activity.getWindow();
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds, so the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(AdUtils.getBackgroundColor(this.activity));
            // The decor flags are read, changed in one bit and written back, so other system UI
            // visibility bits keep their state; the change is limited to API 23 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Dark status bar icons on the light theme
                int flags = window.getDecorView().getSystemUiVisibility();
                if (AdUtils.isLightTheme(this.activity)) {
                    flags |= 0x2000;
                } else {
                    // 0xFFFFDFFF is the bitwise complement of 0x2000, so this clears only the bit
                    // that the light branch sets.
                    flags &= 0xFFFFDFFF;
                }
                window.getDecorView().setSystemUiVisibility(flags);
            }
            // Views are restyled only after APP_THEME is saved; the background,
            // AdUtils.refreshTheme and the host callback then follow in turn.
            AdUtils.applyTheme(this.activity, this.rootView);
            this.backgroundView.setBackgroundColor(AdUtils.getBackgroundColor(this.activity));
            AdUtils.refreshTheme(this.activity);
            this.mainHolder.onThemeChanged();
            ((FileEntry) this.items.get(position)).checked = !AdUtils.isLightTheme(this.activity);
            this.menuHandler.notifyDataSetChanged();
        } else if (((FileEntry) this.items.get(position)).title.equals(this.activity.getString(ResourceIds.app_color))) {
            // The sheet is built and filled right here. It is marked as an app color picker with
            // recommended swatches, so the app-color branches below are the ones taken.
            ColorPickerSheet sheet = new ColorPickerSheet(this.activity);
            sheet.forAppColor = true;
            sheet.showRecommendedColors = true;
            // The chosen color is not read here; the callback only asks the host to restyle and
            // the list to redraw.
            sheet.listener = new OnColorSelectedListener() {
                @Override
                public void onColorSelected(int color) {
                    mainHolder.onThemeChanged();
                    menuHandler.notifyDataSetChanged();
                }
            };
            // Outside plain style, the overlay takes the crystal color. Layers 0 to 4 of the sheet
            // background are recolored with SRC_IN, which keeps each layer's shape and alpha but
            // replaces its color. The background must be a LayerDrawable with at least five
            // layers.
            if (!sheet.plainStyle) {
                sheet.overlayView.setBackgroundColor(AdUtils.getColor(sheet.activity, ColorRes.crystal));
                LayerDrawable background = (LayerDrawable) sheet.sheetView.getBackground();
                for (int layer = 0; layer < 5; layer++) {
                    background.getDrawable(layer).setColorFilter(new PorterDuffColorFilter(AdUtils.getBackgroundColor(sheet.activity), PorterDuff.Mode.SRC_IN));
                }
            }
            ViewGroup group = (ViewGroup) LayoutInflater.from(sheet.activity).inflate(LayoutRes.action_sheet_child_color_picker, null);
            sheet.colorPicker = (ColorPicker) group.findViewById(ViewIds.color_picker);
            View barLayout = group.findViewById(ViewIds.layout_bar);
            ValueBar valueBar = (ValueBar) group.findViewById(ViewIds.value_bar);
            SVBar svBar = (SVBar) group.findViewById(ViewIds.SV_bar);
            OpacityBar opacityBar = (OpacityBar) group.findViewById(ViewIds.opacity_bar);
            AdUtils.applyThemeToChildren(sheet.activity, group);
            AdUtils.applyTextColor(sheet.activity, (TextView) group.findViewById(ViewIds.tv_value_bar_light));
            AdUtils.applyTextColor(sheet.activity, (TextView) group.findViewById(ViewIds.tv_value_bar_black));
            AdUtils.applyTextColor(sheet.activity, (TextView) group.findViewById(ViewIds.tv_SV_bar_white));
            AdUtils.applyTextColor(sheet.activity, (TextView) group.findViewById(ViewIds.tv_SV_bar_black));
            AdUtils.applyTextColor(sheet.activity, (TextView) group.findViewById(ViewIds.tv_opacity_bar));
            // The bar area is half of the screen width left after two large paddings. For example,
            // a 1080 px screen with 48 px padding gives (1080 - 96) / 2 = 492 px. requestLayout is
            // needed because editing the existing params does not trigger a new layout.
            barLayout.getLayoutParams().height = (AdUtils.getScreenWidth(sheet.activity)
                    - sheet.activity.getResources().getDimensionPixelSize(DimenRes.padding_large) * 2) / 2;
            barLayout.requestLayout();
            // For the app color only the value bar is used. The picker and the bar are linked both
            // ways, and the bar takes the picker's current color. The SV bar row is hidden, and
            // the starting color becomes the stored main color.
            if (sheet.forAppColor) {
                ColorPicker picker = sheet.colorPicker;
                picker.valueBar = valueBar;
                valueBar.setColorPicker(picker);
                picker.valueBar.setColor(picker.color);
                group.findViewById(ViewIds.layout_SV_bar).setVisibility(View.GONE);
                sheet.color = AdUtils.getMainColor(sheet.activity);
            } else if (sheet.useValueBar) {
                ColorPicker picker = sheet.colorPicker;
                picker.valueBar = valueBar;
                valueBar.setColorPicker(picker);
                picker.valueBar.setColor(picker.color);
                group.findViewById(ViewIds.layout_SV_bar).setVisibility(View.GONE);
            } else {
                group.findViewById(ViewIds.layout_value_bar).setVisibility(View.GONE);
                ColorPicker picker = sheet.colorPicker;
                picker.svBar = svBar;
                svBar.setColorPicker(picker);
                picker.svBar.setColor(picker.color);
                if (!sheet.hideOpacity) {
                    int opacity = sheet.opacity;
                    // An opacity of zero or less leaves the bar's own default in place.
                    if (opacity > 0) {
                        opacityBar.setOpacity(opacity);
                    }
                    ColorPicker opacityPicker = sheet.colorPicker;
                    opacityPicker.opacityBar = opacityBar;
                    opacityBar.setColorPicker(opacityPicker);
                    opacityPicker.opacityBar.setColor(opacityPicker.color);
                    group.findViewById(ViewIds.layout_opacity_bar).setVisibility(View.VISIBLE);
                }
            }
            // Old and new center both start at sheet.color, so both halves of the center show the
            // same color at first; no color-changed listener is set.
            sheet.colorPicker.setOldCenterColor(sheet.color);
            sheet.colorPicker.setNewCenterColor(sheet.color);
            sheet.colorPicker.setOnColorChangedListener(null);
            if (sheet.showRecommendedColors) {
                // A row of eight round color swatches
                group.findViewById(ViewIds.layout_recommend_color).setVisibility(View.VISIBLE);
                Activity sheetActivity = sheet.activity;
                group.findViewById(ViewIds.view_line)
                        .setBackgroundColor(AdUtils.getColor(sheetActivity, AdUtils.isLightTheme(sheetActivity) ? ColorRes.border : ColorRes.border_dark));
                LinearLayout layout = (LinearLayout) group.findViewById(ViewIds.layout_recommend_color_inside);
                // Eight swatches and nine margins, one before each swatch and one after the last,
                // share the screen width. For example, (1080 - 9 × 16) / 8 = 117 px per side.
                int size = (AdUtils.getScreenWidth(sheet.activity) - sheet.activity.getResources().getDimensionPixelSize(DimenRes.margin_normal) * 9) / 8;
                int[] colors = new int[8];
                int firstColor;
                // For the app color, the first swatch is the stored APP_MAIN_COLOR_DEFAULT,
                // falling back to the link color.
                if (sheet.forAppColor) {
                    Activity colorActivity = sheet.activity;
                    firstColor = AdUtils.getInt(colorActivity, "APP_MAIN_COLOR_DEFAULT", AdUtils.getColor(colorActivity, ColorRes.link));
                } else {
                    firstColor = AdUtils.getColor(sheet.activity, ColorRes.blue);
                }
                colors[0] = firstColor;
                colors[1] = AdUtils.getColor(sheet.activity, ColorRes.aqua);
                colors[2] = AdUtils.getColor(sheet.activity, ColorRes.green);
                colors[3] = AdUtils.getColor(sheet.activity, ColorRes.orange);
                colors[4] = AdUtils.getColor(sheet.activity, ColorRes.red);
                colors[5] = AdUtils.getColor(sheet.activity, ColorRes.pink);
                colors[6] = AdUtils.getColor(sheet.activity, ColorRes.purple);
                colors[7] = AdUtils.getColor(sheet.activity, ColorRes.dark);
                // Each child is indexed into colors, so the row may hold at most eight children.
                // Each child gets a square size, its own oval drawable, and a click listener that
                // carries the whole array and its index.
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View childAt = layout.getChildAt(index);
                    childAt.getLayoutParams().width = size;
                    childAt.getLayoutParams().height = size;
                    childAt.requestLayout();
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.OVAL);
                    drawable.setColor(colors[index]);
                    childAt.setBackground(drawable);
                    childAt.setOnClickListener(new RecommendedColorClickListener(sheet, colors, index));
                }
            }
            // The picker is added before the buttons, so OK and then Cancel appear below it.
            sheet.contentLayout.addView(group);
            TextView okButton = (TextView) LayoutInflater.from(sheet.activity).inflate(LayoutRes.action_sheet_child_button, null);
            okButton.setText(sheet.activity.getString(ResourceIds.ok));
            okButton.setOnClickListener(new ColorConfirmClickListener(sheet));
            AdUtils.styleButton(sheet.activity, okButton, true);
            sheet.contentLayout.addView(okButton);
            TextView cancelButton = (TextView) LayoutInflater.from(sheet.activity).inflate(LayoutRes.action_sheet_child_button, null);
            cancelButton.setText(sheet.activity.getString(ResourceIds.cancel));
            cancelButton.setOnClickListener(new ColorCancelClickListener(sheet));
            AdUtils.styleButton(sheet.activity, cancelButton, true);
            sheet.contentLayout.addView(cancelButton);
            // The dialog is shown before the slide-up animation starts on the sheet view.
            sheet.dialog.show();
            AdUtils.startAnimation(sheet.activity, sheet.sheetView, Anim.slide_up_in);
        } else if (((FileEntry) this.items.get(position)).title.equals(this.activity.getString(ResourceIds.contact_us))) {
            // Receives versionName, or an empty string if the package lookup fails; versionCode is
            // read separately below, with 1 as its fallback.
            String packageVersionCode;
            FragmentActivity context = this.activity;
            // ACTION_SENDTO with a bare mailto: URI offers only apps that handle mailto links. The
            // recipient goes in EXTRA_EMAIL and the app name becomes the subject.
            Intent emailTo = new Intent("android.intent.action.SENDTO");
            emailTo.setData(Uri.parse("mailto:"));
            emailTo.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
            emailTo.putExtra("android.intent.extra.SUBJECT", AdUtils.getAppName(context));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(memoryInfo);
            // A format string whose placeholders are filled at the send step with fourteen values
            // in a fixed order, so the resource text and the argument array must stay in step.
            String body = context.getString(ResourceIds.contact_us_default_text);
            String packageName = context.getPackageName();
            try {
                packageVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException exception) {
                exception.printStackTrace();
                packageVersionCode = "";
            }
            StringBuilder builder = new StringBuilder();
            int packageVersionCode2;
            try {
                packageVersionCode2 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException exception) {
                exception.printStackTrace();
                packageVersionCode2 = 1;
            }
            // Appending the code and an empty suffix to a fresh builder yields just the digits,
            // for example 42 becomes 42.
            String version = TextHelper.appendIntString(builder, packageVersionCode2, "");
            String androidVersion = TextHelper.newBuilder("Android ").append(Build.VERSION.RELEASE).toString();
            String sdkVersion = TextHelper.appendIntString(new StringBuilder(), Build.VERSION.SDK_INT, "");
            String brand = Build.BRAND;
            String model = Build.MODEL;
            Point resolution = new Point();
            // getRealSize reports the full display size, including system bar areas. Width and
            // height come from two separate reads and are joined as width/height, for example
            // 1080/2340.
            context.getWindowManager().getDefaultDisplay().getRealSize(resolution);
            int width = resolution.x;
            Point resolution2 = new Point();
            context.getWindowManager().getDefaultDisplay().getRealSize(resolution2);
            String res = width + "/" + resolution2.y;
            // Density as float text, for example 2.75.
            String density = "" + context.getResources().getDisplayMetrics().density;
            String language = Locale.getDefault().getDisplayLanguage();
            String locale = Locale.getDefault().toString();
            // Free bytes on the storage path, and the total and available RAM from MemoryInfo, are
            // each passed through AdUtils.formatSize.
            String space = AdUtils.formatSize(new File(FileUtils.getStoragePath()).getFreeSpace());
            String ram = AdUtils.formatSize(memoryInfo.totalMem);
            String ramFree = AdUtils.formatSize(memoryInfo.availMem);
            // String.format ignores extra arguments but throws if the text asks for more than the
            // fourteen given.
            emailTo.putExtra("android.intent.extra.TEXT", String.format(body, new Object[]{packageName, packageVersionCode, version, androidVersion, sdkVersion, brand, model, res, density, language, locale, space, ram, ramFree}));
            try {
                // A missing email app shows a toast; any other failure while starting the chooser
                // shows the general error.
                context.startActivity(Intent.createChooser(emailTo, String.format(context.getString(ResourceIds.send_email_to_s), "contact@mail.example")));
            } catch (ActivityNotFoundException exception) {
                AdUtils.showToast(context, "No mail app found!");
            } catch (Exception exception) {
                AdUtils.showError(context, context.getString(ResourceIds.error_general));
            }
        } else if (((FileEntry) this.items.get(position)).title.equals(this.activity.getString(ResourceIds.share_app))) {
            FragmentActivity context = this.activity;
            // Shares a plain-text store link built from this package name, with the app name as
            // subject.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", AdUtils.getAppName(context));
            shareIntent.putExtra("android.intent.extra.TEXT",
                    "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            context.startActivity(shareIntent);
        } else if (((FileEntry) this.items.get(position)).title.equals(this.activity.getString(ResourceIds.more_apps))) {
            // With no tag, a network check decides between running DevIdFetcher on a new thread
            // and showing the no-internet error.
            if (FileUtils.isEmpty(this.itemTag)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Set to 1 when an active network exists and is connected or connecting, else 0; a
                // null active network counts as offline.
                int manager = networkInfo != null && networkInfo.isConnectedOrConnecting() ? 1 : 0;
                if (manager != 0) {
                    new Thread(new DevIdFetcher(activity)).start();
                } else {
                    AdUtils.showError(activity, activity.getString(ResourceIds.error_internet));
                }
            } else {
                // With a tag, the tag is handed straight to AdUtils.openMoreApps.
                AdUtils.openMoreApps(this.activity, this.itemTag);
            }
        }
    }
}
