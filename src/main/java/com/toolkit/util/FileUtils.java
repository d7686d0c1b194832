package com.toolkit.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public class FileUtils {

    /** A file is a video when the mime type of its extension is video/*. */
    public static boolean isVideoFile(Context context, File file) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file));
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The root of the shared storage. */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** The extension in lower case without the dot, "" when the name has none. */
    public static String getExtension(File file) {
        String name = file.getName();
        return name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
    }

    /** Accepts the files that isVideoFile accepts. */
    public static FileFilter fileFilter(final Activity activity) {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && isVideoFile(activity, file);
            }
        };
    }
}
