/*
 * Counts the store's videos by the name of each one's parent folder in a single query. It then
 * fills an OptionsDialog with an all-videos row followed by one row per folder, each labelled with
 * its count.
 */
package app.videopicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.bellatia.videolivewallpaper.R;
import com.toolkit.widget.sheet.OptionsDialog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import markers.SelectableMarker;

/**
 * The picker's folder filter: a sheet of "all videos" and each folder holding videos in the media
 * store at uri, with their counts, the current folderKey highlighted. Picking a row hands the
 * marker its key (the folder's name, or ALL_FILES_FOLDER_NAME_KEY) and the title to show.
 */
public class FolderPickerFragment extends DialogFragment {
    public final Uri uri;
    public final String[] projection;
    /**
     * Compared with each row's key to pick the highlighted row; a null value highlights no row.
     */
    public final String folderKey;
    public final String allTitle;
    public final SelectableMarker marker;

    public FolderPickerFragment(Uri uri, String[] projection, String folderKey, String allTitle, SelectableMarker marker) {
        this.uri = uri;
        this.projection = projection;
        this.folderKey = folderKey;
        this.allTitle = allTitle;
        this.marker = marker;
    }

    /**
     * Lint flags getColumnIndex because it returns -1 for a column the cursor lacks; projection
     * has to include MediaStore.Video.Media.DATA for each path to be read.
     */
    @SuppressLint("Range")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        // Folder name -> number of videos, folders in path order.
        LinkedHashMap<String, Integer> folders = new LinkedHashMap<>();
        int all = 0;
        // Rows with an empty title are skipped. Sorting by DATA makes folders enter the map in the
        // order of their first path: /a/Movies/x.mp4, /a/Movies/y.mp4, /b/Camera/z.mp4 give
        // Movies=2, Camera=1 and all=3.
        Cursor cursor = activity.getContentResolver().query(uri, projection,
                MediaStore.Video.Media.TITLE + " != ''", null, MediaStore.Video.Media.DATA);
        // A null cursor leaves the sheet with only the all row, counting 0.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))).getParentFile().getName();
                Integer count = folders.get(name);
                folders.put(name, count == null ? 1 : count + 1);
                all++;
            }
            cursor.close();
        }
        OptionsDialog sheet = new OptionsDialog(activity);
        sheet.setTitle(getString(R.string.folders));
        // The all row is added before the loop so it heads the list, and its key is the fixed
        // string rather than a folder name.
        addFolder(sheet, "ALL_FILES_FOLDER_NAME_KEY", allTitle, all);
        for (Map.Entry<String, Integer> folder : folders.entrySet()) {
            addFolder(sheet, folder.getKey(), folder.getKey(), folder.getValue());
        }
        return sheet.dialog;
    }

    private void addFolder(OptionsDialog sheet, final String key, final String title, int count) {
        // The label appends the count, as in Movies (2).
        sheet.addItem(R.drawable.ic_folder, title + " (" + count + ")", true, true, key.equals(folderKey),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        marker.onFolderSelected(key, title);
                    }
                });
    }
}
