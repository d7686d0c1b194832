/*
 * Shows device videos from MediaStore in a two-column grid inside a dialog and lets the user pick
 * one or several. onCreateDialog binds the views and calls loadVideos, which queries on a
 * background thread, filters by folder, duration and extension, and then attaches a new adapter on
 * the UI thread. Taps pass through pickItem and toggleSelectVideo, which keep items, selectedItems
 * and each item's 1-based selectionIndex in step. updateTitle then switches the header between
 * browse mode and selection mode, which is the same state that ConfirmClickListener and
 * clearSelection branch on.
 */
package app.videopicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.DimenIds;
import app.ui.DrawableIds;
import app.ui.LayoutIds;
import app.ui.ResourceIds;
import app.ui.ViewIds;

import com.valdelix.view.LoadingView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import b.e.c.b_2;
import app.ui.models.media.MediaItem;
import com.toolkit.util.FileUtils;
import com.toolkit.widget.sheet.OptionsDialog;
import app.ui.adapters.media.VideoGridAdapter;
import callbacks.FileCallback;
import callbacks.ItemClickListener;
import markers.ExpandableMarker;
import markers.SelectableMarker;

/**
 * Picker dialog listing device videos from MediaStore. When minSelectCount is 0 a tap calls
 * dismiss() at once; otherwise taps build a numbered multi-selection that
 * ConfirmClickListener checks and exports.
 */
public class VideoPickerFragment extends DialogFragment implements View.OnClickListener, ItemClickListener {

    /**
     * Receives the result; ConfirmClickListener casts it to AddFileListener before exporting.
     */
    public final ExpandableMarker pickerListener;
    public Activity activity;
    public Dialog dialog;
    /**
     * Rows shown by the adapter, replaced with a new list on every loadVideos call.
     */
    public ArrayList<MediaItem> items;
    /**
     * Selected items in the order they were picked; an item's selectionIndex is its 1-based place
     * in this list.
     */
    public ArrayList<MediaItem> selectedItems;
    public VideoGridAdapter adapter;
    public View titleLayout;
    public ImageView dropdownView;
    public ImageView leftButton;
    public ImageView rightButton;
    public ImageView rightButton2;
    public TextView titleView;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public LoadingView loadingView;
    /**
     * Title shown while nothing is selected; the folder picker sets it to the chosen folder's
     * title.
     */
    public String allVideosTitle;

    /**
     * Raw ORDER BY clause passed to the MediaStore query; SortClickListener replaces it with one
     * of the sort menu's clauses.
     */
    public String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
    /**
     * Sentinel meaning no folder filter; any other value is compared with each video's parent
     * folder name.
     */
    public String folderKey = "ALL_FILES_FOLDER_NAME_KEY";

    /**
     * At 0 the picker is in single-pick mode, where a valid tap dismisses at once. Above 0, taps
     * build a selection, and confirming needs at least this many items.
     */
    public int minSelectCount = 0;
    /**
     * Upper limit checked on confirm; 0 means no upper limit.
     */
    public int maxSelectCount = 0;
    /**
     * When true, pickItem rejects videos whose metadata reports no audio track.
     */
    public boolean checkHasSound = false;

    /**
     * videoOnly keeps only mp4 and 3gp files, and excludeMp4 drops mp4 files; if both are set,
     * videoOnly's rule applies. Either flag hides the folder dropdown and the extra right button.
     * onCreateDialog reads these and the count fields, so they must be set before the dialog is
     * created.
     */
    public boolean videoOnly = false;
    public boolean excludeMp4 = false;


    public VideoPickerFragment(ExpandableMarker pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();
        allVideosTitle = getString(ResourceIds.all_videos);

        dialog = b_2.b(activity);
        dialog.setContentView(LayoutIds.dialog_photo_video_picker);
        // Only ACTION_UP is consumed, so the dialog's own back handling never runs. Back first
        // clears a selection, and only a back with nothing selected reaches dismiss().
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    clearSelection(VideoPickerFragment.this);
                    return true;
                }
                return false;
            }
        });
        dialog.show();

        titleLayout = dialog.findViewById(ViewIds.layout_title);
        dropdownView = dialog.findViewById(ViewIds.iv_dropdown);
        leftButton = dialog.findViewById(ViewIds.iv_left);
        rightButton = dialog.findViewById(ViewIds.iv_right);
        rightButton2 = dialog.findViewById(ViewIds.iv_right_2);
        titleView = dialog.findViewById(ViewIds.tv_title);
        emptyView = dialog.findViewById(ViewIds.tv_empty);
        recyclerView = dialog.findViewById(ViewIds.rv);
        loadingView = dialog.findViewById(ViewIds.loading_view);

        b_2.a(
                activity,
                dialog.findViewById(ViewIds.header),
                DrawableIds.ic_arrow_left, new BackClickListener(this),
                DrawableIds.ic_sort_longer, new ConfirmClickListener(this),
                allVideosTitle);

        int paddingNormal = getResources().getDimensionPixelSize(DimenIds.padding_normal);
        // The title's width cap subtracts six paddings and b_2.a's result for 120 from b_2.h's
        // value. For example, if those calls give 1080 and 300 with padding 16, the cap is 1080 -
        // 96 - 300 = 684.
        titleView.setMaxWidth(b_2.h(activity)
                - paddingNormal * 6
                - b_2.a(activity, 120.0F));

        // The extra right button, which opens a file list, shows only in single-pick mode with no
        // extension filter.
        rightButton2.setVisibility(minSelectCount == 0 && !videoOnly && !excludeMp4 ? View.VISIBLE : View.GONE);

        String emptyViewText = getString(videoOnly || excludeMp4 ? ResourceIds.no_data_suitable : ResourceIds.no_data_video);
        emptyView.setText(emptyViewText);

        if (videoOnly || excludeMp4) {
            dropdownView.setVisibility(View.GONE);
        }

        b_2.a((Context) activity, (View) dialog.findViewById(ViewIds.layout_parent));
        b_2.c(activity, dropdownView);
        b_2.b(activity, rightButton2);
        b_2.c(activity, (ImageView) dialog.findViewById(ViewIds.iv_empty));
        b_2.b(activity, emptyView);
        loadingView.setStrokeColor(b_2.j(activity) ? b_2.d((Context) activity) : Color.WHITE);

        // Listeners are attached after loadVideos starts, and loadVideos keeps the header controls
        // disabled until its query finishes.
        loadVideos();
        // In filtered modes the title gets no listener, so no folder picker can open.
        if (!videoOnly && !excludeMp4) {
            titleLayout.setOnClickListener(this);
        }
        rightButton2.setOnClickListener(this);

        b_2.a(activity, (FrameLayout) dialog.findViewById(ViewIds.layout_ad));

        return dialog;
    }


    @SuppressLint("Range")
    public final void loadVideos() {
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        rightButton2.setEnabled(false);
        titleLayout.setEnabled(false);
        b_2.a(leftButton);
        b_2.a(rightButton);
        b_2.a(rightButton2);
        b_2.a(titleLayout);

        dialog.findViewById(ViewIds.loading).setVisibility(View.VISIBLE);
        loadingView.start();

        // The new lists also discard any selection, so ordinals start again from 1 and the title
        // never needs a selection count after a reload.
        items = new ArrayList<>();
        selectedItems = new ArrayList<>();

        recyclerView.setAdapter(null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] projection = {
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION
                };
                // Rows with an empty title are excluded by the query itself.
                String selection = MediaStore.Video.Media.TITLE + " != ''";

                Cursor cursor = activity.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, selection, null, sortOrder
                );

                // A null cursor leaves the list empty; the UI step still runs and shows the empty
                // view.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String filePath = cursor.getString(cursor.getColumnIndex(projection[1]));

                        File file = new File(filePath);
                        // Keep only videos whose parent folder name matches the chosen folder
                        if (!folderKey.equals("ALL_FILES_FOLDER_NAME_KEY")) {
                            File folder = file.getParentFile();
                            String folderPath = folder.getPath();
                            // Removing the grandparent path plus a separator leaves the folder
                            // name. For /storage/emulated/0/Movies/a.mp4, the parent
                            // /storage/emulated/0/Movies minus /storage/emulated/0/ gives Movies.
                            folderPath = folderPath.replace(folder.getParent() + File.separator, "");
                            if (!folderKey.equals(folderPath)) {
                                continue;
                            }
                        }

                        try {
                            String id = cursor.getString(cursor.getColumnIndex(projection[0]));
                            // A missing or non-numeric duration throws NumberFormatException and
                            // the catch below skips the row; the check after this drops zero or
                            // negative durations.
                            long duration = Long.parseLong(cursor.getString(cursor.getColumnIndex(projection[3])));
                            if (duration > 0) {
                                // The extension filters apply only to rows with a positive
                                // duration, and they compare FileUtils.getExtension's result by
                                // exact string match.
                                if (videoOnly || excludeMp4) {
                                    if (videoOnly) {
                                        if (FileUtils.getExtension(file).equals("mp4")
                                                || FileUtils.getExtension(file).equals("3gp")) {
                                            items.add(new MediaItem(file, id, duration, false, 0));
                                        }
                                    } else {
                                        if (!FileUtils.getExtension(file).equals("mp4")) {
                                            items.add(new MediaItem(file, id, duration, false, 0));
                                        }
                                    }
                                } else {
                                    items.add(new MediaItem(file, id, duration, false, 0));
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    cursor.close();
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When getActivity() is null, nothing below runs. Items stay loaded but no adapter
                        // is attached.
                        if (null != getActivity()) {
                            // The empty view shows when the filters leave no items at all.
                            dialog.findViewById(ViewIds.empty)
                                    .setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);

                            leftButton.setEnabled(true);
                            rightButton.setEnabled(true);
                            rightButton2.setEnabled(true);
                            titleLayout.setEnabled(true);
                            b_2.a(leftButton);
                            b_2.a(rightButton);
                            b_2.a(rightButton2);
                            b_2.a(titleLayout);

                            dialog.findViewById(ViewIds.loading).setVisibility(View.GONE);
                            loadingView.stop();

                            int paddingNormal = getResources().getDimensionPixelSize(DimenIds.padding_normal);
                            // The width covers two columns with padding on both sides and between
                            // them. If b_2.h gives 1080 and padding is 16, each cell is (1080 -
                            // 48) / 2 = 516.
                            int itemSize = (b_2.h(activity) - 3 * paddingNormal) / 2;
                            adapter = new VideoGridAdapter(activity, items, itemSize, paddingNormal, true);
                            // Setting the fragment as the adapter's listener routes grid taps to
                            // onItemClick and onItemLongClick.
                            adapter.listener = VideoPickerFragment.this;
                            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
            }
        }).start();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        b_2.b(v);

        // The title can only be clicked while nothing is selected, because updateTitle disables it
        // during a selection. A folder pick stores the key and title, refreshes the title and
        // reloads.
        if (v.getId() == ViewIds.layout_title) {
            // A new FolderPickerFragment is created only when the b_2.a check on its child
            // fragment tag passes.
            if (b_2.a(getChildFragmentManager(), FolderPickerFragment.class.getSimpleName())) {
                new FolderPickerFragment(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Video.Media._ID,
                                MediaStore.Video.Media.DATA,
                                MediaStore.Video.Media.TITLE,
                        },
                        folderKey, getString(ResourceIds.all_videos),
                        new SelectableMarker() {
                            @Override
                            public void onFolderSelected(String key, String title) {
                                folderKey = key;
                                allVideosTitle = title;
                                updateTitle();
                                loadVideos();
                            }
                        }).show(getChildFragmentManager(), FolderPickerFragment.class.getSimpleName());
            }
        } else if (v.getId() == ViewIds.iv_right_2) {
            // Choosing any file in the FileListFragment only dismisses this picker; the file
            // itself is not used here.
            if (b_2.a(getChildFragmentManager(), FileListFragment.class.getSimpleName())) {
                FileListFragment fileListFragment = new FileListFragment(new FileCallback() {
                    @Override
                    public void onFileSelected(File file) {
                        VideoPickerFragment.this.dismiss();
                    }
                });
                fileListFragment.fileType = 4;
                fileListFragment.show(getChildFragmentManager(), FileListFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        pickItem(position);
    }

    @Override
    public void onItemLongClick(View view, final int position) {
        final MediaItem item = items.get(position);
        OptionsDialog builder = new OptionsDialog(activity);
        builder.type = 1;
        builder.setTitle(item.file.getName());
        builder.addItem(DrawableIds.ic_null, getString(ResourceIds.open), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(activity, getChildFragmentManager(), item.file);
            }
        });
        builder.addItem(DrawableIds.ic_null, getString(ResourceIds.open_with), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(activity, item.file);
            }
        });
        builder.addItem(DrawableIds.ic_done, getString(item.selected ? ResourceIds.deselect : ResourceIds.select), true, true, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickItem(position);
                    }
                });
        builder.addItem(DrawableIds.ic_info, getString(ResourceIds.info), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.c(activity, item.file);
            }
        });
        builder.addItem(DrawableIds.ic_share, getString(ResourceIds.share), item.file.isFile(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.b(activity, item.file);
            }
        });
        builder.show();
    }

    /**
     * Checks that the file exists and is non-empty and, when checkHasSound is set, that it has an
     * audio track, then hands the position to toggleSelectVideo. A failed check shows a message
     * and changes nothing.
     */
    public final void pickItem(int position) {
        MediaItem item = items.get(position);
        if (item.file.exists() && item.file.length() > 0) {
            if (checkHasSound) {
                boolean hasSound;
                File file = item.file;
                // The retriever reads the file on the calling thread, which is the UI thread for
                // taps. METADATA_KEY_HAS_AUDIO comes back null when no audio track is reported.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getPath());
                hasSound = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null;
                try {
                    // release() declares IOException, so it needs the catch.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!hasSound) {
                    b_2.a(activity, getString(ResourceIds.only_support_video_has_sound));
                    return;
                }
            }
            toggleSelectVideo(position);
        } else {
            b_2.a(activity, activity.getString(ResourceIds.cannot_use_this_file));
        }
    }

    /**
     * In single-pick mode (minSelectCount 0) it only dismisses the dialog. Otherwise it selects or
     * deselects the item and keeps selectionIndex as a 1-based ordinal matching the order of
     * selectedItems. It then notifies the adapter for every changed row and refreshes the title.
     */
    public final void toggleSelectVideo(int position) {
        if (minSelectCount == 0) {
            dismiss();
        } else {
            MediaItem item = items.get(position);
            if (item.selected) {
                int prevOrdinal = item.selectionIndex;
                int prevSize = selectedItems.size();
                selectedItems.remove(item);
                item.selected = false;
                item.selectionIndex = 0;
                // Renumbering is needed only when a middle item leaves. With A=1, B=2, C=3,
                // removing B gives 2 < 3, so C drops to 2. Removing C gives 3 < 3, which is false,
                // so nothing moves. Unselected items hold 0, which never exceeds an ordinal of 1
                // or more.
                if (prevOrdinal < prevSize) {
                    for (int i = 0; i < items.size(); i++) {
                        MediaItem anotherItem = items.get(i);
                        int ordinal = anotherItem.selectionIndex;
                        if (ordinal > prevOrdinal) {
                            anotherItem.selectionIndex = --ordinal;
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            } else {
                selectedItems.add(item);
                item.selected = true;
                // The ordinal is the list size after adding, so the third pick gets 3.
                item.selectionIndex = selectedItems.size();
            }
            adapter.notifyItemChanged(position);

            updateTitle();
        }
    }

    /**
     * Switches the header between browse mode and selection mode. The right button shows
     * ic_sort_longer or ic_done, matching ConfirmClickListener's branch on the same count. The
     * title layout is disabled during a selection because the folder picker's reload would discard
     * the selection.
     */
    public final void updateTitle() {
        if (selectedItems.size() == 0) {
            titleView.setText(allVideosTitle);
            rightButton.setImageResource(DrawableIds.ic_sort_longer);
            if (!videoOnly && !excludeMp4) {
                dropdownView.setVisibility(View.VISIBLE);
            }
            titleLayout.setEnabled(true);
        } else {
            String selectTitle = getString(ResourceIds.s_selected);
            titleView.setText(String.format(selectTitle, "" + selectedItems.size()));
            rightButton.setImageResource(DrawableIds.ic_done);
            if (!videoOnly && !excludeMp4) {
                dropdownView.setVisibility(View.GONE);
            }
            titleLayout.setEnabled(false);
        }
    }

    /**
     * Shared by the back key and the back button. It clears a selection first, and only calls
     * dismiss() when none exists.
     */
    public static void clearSelection(VideoPickerFragment picker) {
        if (picker.selectedItems.size() == 0) {
            picker.dismiss();
        } else {
            // Every selected row is reset to index 0 and redrawn before the list is cleared, so
            // toggleSelectVideo's renumbering never sees a leftover ordinal.
            for (int i = 0; i < picker.items.size(); i++) {
                MediaItem item = picker.items.get(i);
                if (item.selected) {
                    item.selected = false;
                    item.selectionIndex = 0;
                    picker.adapter.notifyItemChanged(i);
                }
            }
            picker.selectedItems.clear();
            // With the list empty, updateTitle restores the folder title, the sort icon and, in
            // unfiltered modes, the dropdown.
            picker.updateTitle();
        }
    }

}
