/*
 * Navigation state lives in folder and comparator; load rebuilds files and the parallel entries
 * list from them and refreshes the dialog, and each click handler changes one of the two and calls
 * load again. onCreateDialog must run first, since load reads the dialog's views and the adapter
 * it creates.
 */
package app.videopicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.AdUtils;
import b.e.c.b_2;
import callbacks.FileCallback;
import callbacks.ItemClickListener;

import com.bellatia.videolivewallpaper.R;
import com.toolkit.adapter.ListState;
import com.toolkit.model.FileEntry;
import com.toolkit.util.FileUtils;
import com.toolkit.widget.sheet.OptionsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import sorting.DateComparator;
import sorting.NameComparator;
import sorting.SizeComparator;

/**
 * A file browser from the storage root: the folder's folders, then its files of fileType (4 =
 * videos only), in the order of the sort button's choice (name, date, size). A folder opens, a
 * file goes to callback and closes the list; the back arrow goes up, closing the list at the root.
 */
public class FileListFragment extends DialogFragment implements ItemClickListener {
    public final FileCallback callback;
    /**
     * 0 by default, which lets every file through; 4 lets through only the files that
     * FileUtils.isVideoFile accepts.
     */
    public int fileType;
    public final File root = new File(FileUtils.getStoragePath());
    public File folder = root;
    /**
     * Kept across folder changes, so a chosen order applies to every folder opened afterwards.
     */
    public Comparator comparator = new NameComparator();
    public final ArrayList<File> files = new ArrayList<>();
    /**
     * entries[i] describes files[i]; onItemClick looks up files with the adapter position, so both
     * lists must be filled in the same order.
     */
    public final ArrayList<FileEntry> entries = new ArrayList<>();
    public Dialog dialog;
    public ListState adapter;

    public FileListFragment(FileCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = requireActivity();
        dialog = b_2.b(activity);
        dialog.setContentView(R.layout.dialog_photo_video_picker);
        b_2.a(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // equals compares paths, so the arrow closes the dialog only at the storage root;
                // below it, folder steps up one level.
                if (folder.equals(root)) {
                    dismiss();
                } else {
                    folder = folder.getParentFile();
                    load();
                }
            }
        }, R.drawable.ic_sort_az, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortSheet(activity);
            }
        }, "");
        dialog.findViewById(R.id.iv_dropdown).setVisibility(View.GONE);
        dialog.findViewById(R.id.iv_right_2).setVisibility(View.GONE);
        b_2.a(activity, (View) dialog.findViewById(R.id.layout_parent));
        ((TextView) dialog.findViewById(R.id.tv_empty)).setText(R.string.no_data_video);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ListState(activity, entries);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        load();
        return dialog;
    }

    @SuppressWarnings("unchecked")
    public void load() {
        files.clear();
        entries.clear();
        // listFiles gives null when the folder cannot be read, which leaves both lists empty and
        // shows the empty view.
        File[] list = folder.listFiles();
        if (list != null) {
            for (File file : list) {
                // Folders pass unless hidden; files pass when fileType is not 4 or when
                // FileUtils.isVideoFile accepts them, so with 4 a text file is dropped, while a
                // file's hidden flag is never checked.
                if (file.isDirectory() ? !file.isHidden() : fileType != 4 || FileUtils.isVideoFile(getActivity(), file)) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, comparator);
        for (File file : files) {
            // Folders get an empty subtitle; a file shows its length, so 1536 bytes reads "1.5
            // KB".
            entries.add(new FileEntry(file.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_video, file.getName(),
                    file.isDirectory() ? "" : AdUtils.formatSize(file.length()), false, false, false, false));
        }
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(folder.getName());
        dialog.findViewById(R.id.empty).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Name, date or size; the order in use is disabled. */
    public void showSortSheet(Activity activity) {
        // New comparators are made each time the sheet opens, so the choice in use is found by
        // comparing classes rather than instances.
        final Comparator[] comparators = {new NameComparator(), new DateComparator(), new SizeComparator()};
        int[] titles = {R.string.name, R.string.date, R.string.size};
        int[] icons = {R.drawable.ic_sort_az, R.drawable.ic_clock, R.drawable.ic_sort_bigger};
        OptionsDialog sheet = new OptionsDialog(activity);
        sheet.setTitle(getString(R.string.sort));
        for (int i = 0; i < 3; i++) {
            final Comparator choice = comparators[i];
            sheet.addItem(icons[i], getString(titles[i]), choice.getClass() != comparator.getClass(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new order takes effect at once, because the current folder is reloaded
                    // with it.
                    comparator = choice;
                    load();
                }
            });
        }
        sheet.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        File file = files.get(position);
        if (file.isDirectory()) {
            folder = file;
            load();
        } else {
            // The dialog closes before callback hears of the file.
            dismiss();
            callback.onFileSelected(file);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
