/*
 * A dialog fragment that lists the video files of the app's video folder and offers to delete one
 * from an options sheet. onCreateDialog fills the lists files and entries in the same order and
 * gives entries to the adapter, so one adapter position indexes both. A delete runs CleanupTask on
 * that file's path, then removes the row from both lists at that position. It then updates the
 * adapter and the empty text and passes the position to the callback. A long click acts the same
 * as a click.
 */
package tasks;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.AdUtils;
import app.ui.model.DownloadItem;
import b.e.c.b_2;
import callbacks.IndexCallback;
import callbacks.ItemClickListener;

import com.bellatia.videolivewallpaper.R;
import com.toolkit.adapter.ListState;
import com.toolkit.model.FileEntry;
import com.toolkit.util.FileUtils;
import com.toolkit.widget.sheet.OptionsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The video manager: lists the videos of the app folder; tapping one offers to delete it, which
 * CleanupTask does, and then the callback is told the deleted row's index.
 */
public class CleanupOwner extends DialogFragment implements ItemClickListener {
    /**
     * Receives the position of each deleted row, as it was before removal.
     */
    public final IndexCallback callback;
    public Activity activity;
    /**
     * Parallel to entries: files.get(i) and entries.get(i) describe the same video, so both must
     * always be changed together.
     */
    public final ArrayList<File> files = new ArrayList<>();
    public final ArrayList<FileEntry> entries = new ArrayList<>();
    public ListState adapter;
    public TextView emptyView;

    public CleanupOwner(IndexCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = b_2.b(activity);
        dialog.setContentView(R.layout.dialog_video_manager);
        b_2.a(activity, (View) dialog.findViewById(R.id.layout_parent));
        b_2.a(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only regular files whose extension maps to a video mime type pass the filter. listFiles
        // gives null when the folder is missing or unreadable; the list then stays empty and the
        // empty text shows.
        File[] videos = new File(AdUtils.getVideoFolderPath(activity)).listFiles(FileUtils.fileFilter(activity));
        if (videos != null) {
            files.addAll(Arrays.asList(videos));
        }
        for (File file : files) {
            // Each row shows the video icon, the file name and its byte length formatted by
            // AdUtils.formatSize.
            entries.add(new FileEntry(R.drawable.ic_video, file.getName(), AdUtils.formatSize(file.length()), false, false, false, false));
        }
        adapter = new ListState(activity, entries);
        // Row clicks and long clicks come back to this fragment's onItemClick and onItemLongClick.
        adapter.listener = this;
        RecyclerView recyclerView = dialog.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        emptyView = dialog.findViewById(R.id.tv_empty);
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // A new sheet is built per click, titled with the file's name, and holds a single delete
        // item without icon.
        OptionsDialog sheet = new OptionsDialog(activity);
        sheet.setTitle(files.get(position).getName());
        sheet.addItem(0, getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read before the removals below; after them, later positions shift
                // down by one.
                new CleanupTask(CleanupOwner.this, new DownloadItem(files.get(position).getPath())).run();
                // Removing the same index from both lists keeps them parallel: deleting position 1
                // of three moves the old position 2 to position 1.
                files.remove(position);
                entries.remove(position);
                adapter.notifyItemRemoved(position);
                emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
                // Called last, once the lists, the adapter and the empty text already reflect the
                // removal.
                callback.onIndexChanged(position);
            }
        });
        sheet.show();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        onItemClick(view, position);
    }
}
