/*
 * Dismissing the dialog is its only action, so APP_MAIN_COLOR keeps its value and the sheet's
 * listener is not called.
 */
package app.ui.widget.sheet;

import android.view.View;

/** Cancel: closes the sheet, storing nothing. */
public class ColorCancelClickListener implements View.OnClickListener {
    public final ColorPickerSheet sheet;

    public ColorCancelClickListener(ColorPickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dialog.dismiss();
    }
}
