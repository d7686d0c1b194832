/*
 * Handles the picker's right header button, whose role depends on the selection. With nothing
 * selected it opens a sort menu built from three parallel arrays, one SortClickListener per entry.
 * With a selection it checks the count against the picker's limits, shows a progress dialog with
 * cancelable set to false, starts an ExportTask on a new thread and dismisses the picker.
 */
package app.videopicker;

import android.view.View;

import app.ui.DrawableIds;
import app.ui.ResourceIds;

import com.bellatia.videolivewallpaper.AddFileListener;

import b.e.c.b_2;
import com.toolkit.widget.sheet.OptionsDialog;
import com.toolkit.widget.popup.ProgressDialogHelper;
import app.main.tasks.ExportTask;

public class ConfirmClickListener implements View.OnClickListener {
    public final VideoPickerFragment owner;

    public ConfirmClickListener(VideoPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        b_2.b(v);
        if (owner.selectedItems.size() == 0) {
            // Nothing selected: the button opens the sort menu
            int[] icons = {DrawableIds.ic_clock, DrawableIds.ic_sort_bigger, DrawableIds.ic_sort_az};
            int[] titles = {ResourceIds.date, ResourceIds.size, ResourceIds.name};
            // These are raw ORDER BY clauses for the MediaStore query. Index i pairs with icons[i]
            // and titles[i], and the first equals the picker's default sortOrder.
            String[] sortOrders = {"date_added DESC", "_size DESC", "title COLLATE UNICODE"};
            OptionsDialog builder = new OptionsDialog(owner.activity);
            builder.type = 4;
            builder.setTitle(owner.getString(ResourceIds.sort));
            for (int i = 0; i < 3; i++) {
                int icon = icons[i];
                int title = titles[i];
                String order = sortOrders[i];
                // The boolean is false only for the entry whose clause equals the current
                // sortOrder, and each entry gets a SortClickListener bound to its own clause.
                builder.addItem(icon, owner.getResources().getString(title), !owner.sortOrder.equals(order),
                        new SortClickListener(owner, order));
            }
            builder.show();
        } else {
            // A maxSelectCount of 0 means no upper limit. With min 2, max 0 and 5 selected, the
            // outer test fails and export goes ahead. With min 1, max 3 and 4 selected, both tests
            // pass and the at-most message shows.
            if (owner.selectedItems.size() < owner.minSelectCount || owner.maxSelectCount != 0) {
                if (owner.selectedItems.size() < owner.minSelectCount || owner.selectedItems.size() > owner.maxSelectCount) {
                    String message;
                    if (owner.selectedItems.size() < owner.minSelectCount) {
                        String leastCountString = owner.getString(ResourceIds.please_select_at_least_s_items);
                        message = String.format(leastCountString, owner.minSelectCount + "");
                    } else {
                        String mostCountString = owner.getString(ResourceIds.please_select_at_most_s_items);
                        message = String.format(mostCountString, owner.maxSelectCount + "");
                    }
                    b_2.a(owner.activity, message);
                    return;
                }
            }
            // pickerListener must be an AddFileListener here or the cast throws; the activity
            // reached through its callback hosts the progress dialog.
            AddFileListener listener = (AddFileListener) owner.pickerListener;
            ProgressDialogHelper progressDialog = new ProgressDialogHelper(listener.callback.activity.activity);
            progressDialog.cancelable = false;
            progressDialog.show();
            // The thread starts before dismiss(), and the task receives the picker's own
            // selectedItems list object.
            new Thread(new ExportTask(listener, owner.selectedItems, progressDialog)).start();
            owner.dismiss();
        }
    }
}
