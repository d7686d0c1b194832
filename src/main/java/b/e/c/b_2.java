package b.e.c;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import ads.BannerLoader;
import app.core.util.AdUtils;
import app.ui.callbacks.ShownCallback;
import callbacks.BoolCallback;

import com.bellatia.videolivewallpaper.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.toolkit.fragment.OpenVideoTask;
import com.toolkit.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.text.DateFormat;
import java.util.Date;

/**
 * The app helper, all static. What AdUtils also does is written there and forwarded from here.
 */
public class b_2 {

    /**
     * The gate before video work: calls back onToggled(true) once the app may read the user's
     * videos (READ_MEDIA_VIDEO from API 33, READ_EXTERNAL_STORAGE below), asking for the
     * permission first when it is not granted; a refusal calls nothing. The permission covers
     * every file, so filter, required and extensions change nothing here.
     */
    public static void a(Activity activity, FragmentManager fm, FileFilter filter, boolean required, String[] extensions, final BoolCallback callback) {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onToggled(true);
            return;
        }
        // One key: a later request replaces the callback of an earlier one.
        ((ComponentActivity) activity).getActivityResultRegistry().register("b_2.permission",
                new ActivityResultContracts.RequestPermission(), granted -> {
                    if (granted) {
                        callback.onToggled(true);
                    }
                }).launch(permission);
    }

    /** True when no fragment with this tag is shown, so one may be opened. */
    public static boolean a(FragmentManager fm, String tag) {
        return fm.findFragmentByTag(tag) == null;
    }

    /** The header's left button and its title colour. */
    public static void a(Activity activity, View header, int icon, View.OnClickListener listener) {
        ImageView left = header.findViewById(R.id.iv_left);
        left.setImageResource(icon);
        left.setOnClickListener(listener);
        c(activity, left);
        a(activity, (TextView) header.findViewById(R.id.tv_title));
    }

    /** The header with a right button too, and a title. */
    public static void a(Activity activity, View header, int icon, View.OnClickListener listener, int icon2, View.OnClickListener listener2, String title) {
        a(activity, header, icon, listener);
        ImageView right = header.findViewById(R.id.iv_right);
        right.setVisibility(View.VISIBLE);
        right.setImageResource(icon2);
        right.setOnClickListener(listener2);
        b(activity, right);
        ((TextView) header.findViewById(R.id.tv_title)).setText(title);
    }

    /** A new full-screen dialog in the style of the app's popups. */
    public static Dialog b(Activity activity) {
        return a(activity, R.style.dialog_anim_fade_in_out);
    }

    /** A new dialog in the given style, filling the screen; its window background is the style's. */
    public static Dialog a(Activity activity, int styleId) {
        Dialog dialog = new Dialog(activity, styleId);
        Window window = dialog.getWindow();
        // The decor is made now: made later, a floating style would reset the size to wrap.
        window.getDecorView();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /** The banner size. */
    public static AdSize a(Activity activity) {
        return AdSize.BANNER;
    }

    /**
     * Loads a banner into container when ads may be requested: unit id, then mediumId, then id3
     * (BannerLoader); an empty id takes the app's own from resources. The container shows once
     * one loads.
     */
    public static void a(Activity activity, FrameLayout container, AdSize size, String id, String mediumId, String id3, ShownCallback callback) {
        if (!b((Context) activity)) {
            return;
        }
        MobileAds.initialize(activity);
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(FileUtils.isEmpty(id) ? activity.getString(R.string.ads_id_banner_high) : id);
        adView.setAdListener(new BannerLoader(container, adView, callback, activity, size, mediumId, id3));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** A banner with the app's own unit ids. */
    public static void a(Activity activity, FrameLayout container) {
        a(activity, container, a(activity), "", "", "", null);
    }

    public static void a(Activity activity, String message) {
        AdUtils.showToast(activity, message);
    }

    /** dp to pixels, rounded. */
    public static int a(Activity activity, float dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /** A disabled view is drawn faint. */
    public static void a(View view) {
        view.setAlpha(view.isEnabled() ? 1f : 0.4f);
    }

    /** The theme's background colour. */
    public static void a(Context context, View view) {
        view.setBackgroundColor(AdUtils.getBackgroundColor(context));
    }

    public static void a(Context context, TextView textView) {
        AdUtils.applyTextColor(context, textView);
    }

    /** Secondary text. */
    public static void b(Context context, TextView textView) {
        textView.setTextColor(AdUtils.getColor(context, R.color.gray));
    }

    /** An icon in the main colour. */
    public static void b(Activity activity, ImageView imageView) {
        imageView.setColorFilter(AdUtils.getMainColor(activity), PorterDuff.Mode.SRC_IN);
    }

    /** An icon in the text colour. */
    public static void c(Activity activity, ImageView imageView) {
        imageView.setColorFilter(AdUtils.getTextColor(activity), PorterDuff.Mode.SRC_IN);
    }

    public static void a(Activity activity, ImageView imageView, int animId) {
        AdUtils.startAnimation(activity, imageView, animId);
    }

    /** The thumbnail cache key of a video: its path and the time it was last changed. */
    public static String a(String path) {
        return path + "@" + new File(path).lastModified();
    }

    public static boolean a(File file) {
        return AdUtils.cleanUp(file.getPath());
    }

    /** Plays the video in the app's preview dialog. */
    public static void a(Activity activity, FragmentManager fm, File file) {
        if (a(fm, OpenVideoTask.class.getSimpleName())) {
            new OpenVideoTask(file.getPath()).show(fm, OpenVideoTask.class.getSimpleName());
        }
    }

    /** Offers the video to the other apps that play videos. */
    public static void a(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri(activity, file), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)));
    }

    public static void b(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /** Name, size, path and date of the file. */
    public static void c(Activity activity, File file) {
        String details = AdUtils.formatSize(file.length()) + "\n" + file.getPath() + "\n"
                + DateFormat.getDateTimeInstance().format(new Date(file.lastModified()));
        new AlertDialog.Builder(activity).setTitle(file.getName()).setMessage(details)
                .setPositiveButton(R.string.ok, null).show();
    }

    /** The media store's Uri of the video, which other apps may read; a file Uri when it has none. */
    public static Uri contentUri(Activity activity, File file) {
        Uri uri = Uri.fromFile(file);
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{file.getPath()}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
            cursor.close();
        }
        return uri;
    }

    /** Ads may be requested: the device is online. */
    public static boolean b(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** APP_THEME: 0 unset, 1 light, 2 dark. */
    public static int f(Context context) {
        return AdUtils.getInt(context, "APP_THEME", 0);
    }

    public static void b(Context context, String key, boolean value) {
        AdUtils.saveBoolean(context, key, value);
    }

    public static void c(Context context, String key, int value) {
        AdUtils.saveInt(context, key, value);
    }

    public static boolean a(Context context, String key, boolean defaultValue) {
        return AdUtils.getBoolean(context, key, defaultValue);
    }

    public static void b(View view) {
        AdUtils.hideKeyboard(view);
    }

    public static boolean j(Context context) {
        return AdUtils.isLightTheme(context);
    }

    public static int c(Context context) {
        return AdUtils.getBackgroundColor(context);
    }

    public static int d(Context context) {
        return AdUtils.getMainColor(context);
    }

    public static int h(Context context) {
        return AdUtils.getScreenWidth(context);
    }

    public static int b(Context context, int colorId) {
        return AdUtils.getColor(context, colorId);
    }

    public static String e(Context context) {
        return AdUtils.getAppName(context);
    }

    public static String g(Context context) {
        return AdUtils.getVideoFolderPath(context);
    }
}
