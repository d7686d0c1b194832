/*
 * Copies the swatch into the sheet's ColorPicker by splitting it into a full-brightness colour for
 * the wheel and a brightness for the value bar.
 */
package app.ui.widget.sheet;

import android.graphics.Color;
import android.view.View;

import com.valdelix.views.holocolorpicker.ColorPicker;

/** A swatch: its colour becomes the picker's new colour, the wheel's hue and the value bar's. */
public class RecommendedColorClickListener implements View.OnClickListener {
    public final ColorPickerSheet sheet;
    public final int[] colors;
    public final int index;

    public RecommendedColorClickListener(ColorPickerSheet sheet, int[] colors, int index) {
        this.sheet = sheet;
        this.colors = colors;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ColorPicker picker = sheet.colorPicker;
        float[] hsv = new float[3];
        Color.colorToHSV(colors[index], hsv);
        float value = hsv[2];
        // A swatch with value 0.5 sets the wheel to its hue at value 1 and, when a value bar is
        // attached, sets the bar to 0.5.
        hsv[2] = 1;
        picker.color = Color.HSVToColor(hsv);
        if (picker.valueBar != null) {
            picker.valueBar.setColor(picker.color);
            picker.valueBar.setValue(value);
        }
        picker.setNewCenterColor(colors[index]);
    }
}
