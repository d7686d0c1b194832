package app.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bellatia.videolivewallpaper.R;

import java.io.File;
import java.util.Locale;

/**
 * The app helper under its readable name: stored settings, theme colours and small UI and file
 * helpers. b.e.c.b_2 forwards to the ones it shares.
 */
public class AdUtils {

    /** The application that isFirstLaunch has already answered true for. */
    private static Context launchedApp;

    /** The app's video folder: SAVED_LOCATION, else the app's own Movies folder. */
    public static String getVideoFolderPath(Context context) {
        return prefs(context).getString("SAVED_LOCATION", context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /** APP_THEME 2 is dark; 1 and unset are light. */
    public static boolean isLightTheme(Context context) {
        return getInt(context, "APP_THEME", 0) != 2;
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static int getBackgroundColor(Context context) {
        return getColor(context, isLightTheme(context) ? R.color.white : R.color.black);
    }

    public static int getTextColor(Context context) {
        return getColor(context, isLightTheme(context) ? R.color.text : R.color.white);
    }

    /** The colour the user picked, else the stored default, else the link colour. */
    public static int getMainColor(Context context) {
        return getInt(context, "APP_MAIN_COLOR", getInt(context, "APP_MAIN_COLOR_DEFAULT", getColor(context, R.color.link)));
    }

    /** Restyles a bar (the header): the theme's background colour, its texts the text colour. */
    public static void applyTheme(Context context, View view) {
        view.setBackgroundColor(getBackgroundColor(context));
        if (view instanceof ViewGroup) {
            applyThemeToChildren(context, (ViewGroup) view);
        }
    }

    /** Gives every TextView inside the group the theme's text colour. */
    public static void applyThemeToChildren(Context context, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                applyTextColor(context, (TextView) child);
            } else if (child instanceof ViewGroup) {
                applyThemeToChildren(context, (ViewGroup) child);
            }
        }
    }

    public static void applyTextColor(Context context, TextView textView) {
        textView.setTextColor(getTextColor(context));
    }

    /** A text button on the theme's list selector, in the main colour or the text colour. */
    public static void styleButton(Context context, TextView button, boolean mainColor) {
        button.setBackgroundResource(isLightTheme(context) ? R.drawable.bg_list_selector : R.drawable.bg_list_selector_dark);
        button.setTextColor(mainColor ? getMainColor(context) : getTextColor(context));
    }

    public static void startAnimation(Context context, View view, int animId) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animId));
    }

    /** The window behind the screen takes the theme's background colour. */
    public static void refreshTheme(Activity activity) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(getBackgroundColor(activity)));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** e.g. 1536 gives "1.5 KB". */
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The store's page of the developer named tag. */
    public static void openMoreApps(Activity activity, String tag) {
        openPage(activity, "https://play.google.com/store/apps/developer?id=" + Uri.encode(tag));
    }

    /** The store's page of the developer DevIdFetcher looked up. */
    public static void onDevIdReceived(Activity activity, String devId) {
        openPage(activity, "https://play.google.com/store/apps/dev?id=" + Uri.encode(devId));
    }

    public static void onDevIdFailed(Activity activity) {
        showError(activity, activity.getString(R.string.error_general));
    }

    /** The form body DevIdFetcher posts: the app's package name. */
    public static String getPostData(Activity activity) {
        return "package=" + Uri.encode(activity.getPackageName());
    }

    public static void openPage(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException exception) {
            showError(activity, activity.getString(R.string.error_general));
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True the first time it is asked for an application, i.e. once per start of the app: every
     * start needs MyApplication's app-open ad manager, which MainActivity.onResume uses.
     */
    public static synchronized boolean isFirstLaunch(Context context) {
        if (launchedApp == context) {
            return false;
        }
        launchedApp = context;
        return true;
    }

    /** Deletes the file. */
    public static boolean cleanUp(String path) {
        return new File(path).delete();
    }

    /** Tells the media store that the file at path has changed (here: is gone). */
    public static void cleanUp(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
