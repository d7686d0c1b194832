package app.main.tasks;

import app.core.util.AdUtils;
import app.ui.models.media.MediaItem;

import com.bellatia.videolivewallpaper.AddFileListener;
import com.bellatia.videolivewallpaper.MainActivity;
import com.bellatia.videolivewallpaper.utils.SettingsPrefs;
import com.toolkit.widget.popup.ProgressDialogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Runs off the UI thread: copies the picked videos into the app folder under their own names (a
 * name already there gets " (1)", " (2)"... before its extension), then on the UI thread closes
 * the progress popup, rebuilds the main screen's tiles and tells the wallpaper.
 */
public class ExportTask implements Runnable {
    public final AddFileListener listener;
    public final ArrayList<MediaItem> items;
    public final ProgressDialogHelper progressDialog;

    public ExportTask(AddFileListener listener, ArrayList<MediaItem> items, ProgressDialogHelper progressDialog) {
        this.listener = listener;
        this.items = items;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        final MainActivity activity = listener.callback.activity;
        File folder = new File(AdUtils.getVideoFolderPath(activity));
        folder.mkdirs();
        for (MediaItem item : items) {
            try {
                copy(item.file, freeFile(folder, item.file.getName()));
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                MainActivity.refreshVideoList(activity);
                SettingsPrefs.notifyChanged(activity);
            }
        });
    }

    /** name in folder, or the first "base (n).ext" not taken there. */
    public static File freeFile(File folder, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String extension = dot < 0 ? "" : name.substring(dot);
        File file = new File(folder, name);
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, base + " (" + i + ")" + extension);
        }
        return file;
    }

    private static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
    }
}
