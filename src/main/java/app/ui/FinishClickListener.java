/*
 * On click, hides the soft keyboard for the clicked view through AdUtils.hideKeyboard, then
 * finishes the activity given at construction.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.core.util.AdUtils;

public class FinishClickListener
        implements View.OnClickListener {
    public final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdUtils.hideKeyboard(view);
        this.activity.finish();
    }
}
