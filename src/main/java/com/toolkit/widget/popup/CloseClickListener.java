/*
 * Dismisses the popup it was built with on click; showMessage attaches one to the cancel text, so
 * cancelling closes the whole popup.
 */
package com.toolkit.widget.popup;

import android.view.View;

/**
 * The popup's cancel: closes it.
 */
public class CloseClickListener implements View.OnClickListener {
    public final ProgressDialogHelper popup;

    public CloseClickListener(ProgressDialogHelper popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
