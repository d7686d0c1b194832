/*
 * Forwards a tap on the picker's back button to VideoPickerFragment.clearSelection, after passing
 * the view to b_2.b.
 */
package app.videopicker;

import android.view.View;

import b.e.c.b_2;

public class BackClickListener implements View.OnClickListener {
    public final VideoPickerFragment owner;

    public BackClickListener(VideoPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        b_2.b(v);
        VideoPickerFragment.clearSelection(owner);
    }
}
