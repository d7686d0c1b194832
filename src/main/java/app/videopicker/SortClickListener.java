/*
 * Applies one choice from the sort menu: it stores the ORDER BY clause as the picker's sortOrder
 * and reloads, which also discards any selection.
 */
package app.videopicker;

import android.view.View;

public class SortClickListener implements View.OnClickListener {
    public final VideoPickerFragment owner;
    public final String sortKey;

    public SortClickListener(VideoPickerFragment owner, String sortKey) {
        this.owner = owner;
        this.sortKey = sortKey;
    }

    @Override
    public void onClick(View v) {
        owner.sortOrder = sortKey;
        owner.loadVideos();
    }
}
