package app.ui.widget.sheet;

import android.view.View;

import app.core.util.AdUtils;

/** OK: the picked colour becomes the app's main colour; the sheet's listener is told; it closes. */
public class ColorConfirmClickListener implements View.OnClickListener {
    public final ColorPickerSheet sheet;

    public ColorConfirmClickListener(ColorPickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        int color = sheet.colorPicker.getColor();
        AdUtils.saveInt(sheet.activity, "APP_MAIN_COLOR", color);
        if (sheet.listener != null) {
            sheet.listener.onColorSelected(color);
        }
        sheet.dialog.dismiss();
    }
}
