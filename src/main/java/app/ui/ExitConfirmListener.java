/*
 * On click, stores false under CONFIRM_EXIT through AdUtils.saveBoolean, and only then finishes
 * the activity held since construction.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.core.util.AdUtils;

public class ExitConfirmListener
        implements View.OnClickListener {
    public final Activity activity;

    public ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdUtils.saveBoolean(this.activity, "CONFIRM_EXIT", false);
        this.activity.finish();
    }
}
