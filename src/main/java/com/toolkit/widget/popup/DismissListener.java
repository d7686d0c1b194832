/*
 * Clears the rotation on the popup's spinner when the dialog is dismissed, by any route, so the
 * animation never outlives the dialog.
 */
package com.toolkit.widget.popup;

import android.content.DialogInterface;

/**
 * Stops the popup's spinner when the popup goes.
 */
public class DismissListener implements DialogInterface.OnDismissListener {
    public final ProgressDialogHelper popup;

    public DismissListener(ProgressDialogHelper popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        popup.spinner.clearAnimation();
    }
}
