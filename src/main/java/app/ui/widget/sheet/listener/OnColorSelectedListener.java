package app.ui.widget.sheet.listener;

/** Told the colour the user confirmed in a ColorPickerSheet; does nothing unless overridden. */
public interface OnColorSelectedListener {

    default void onColorSelected(int color) {
    }

}
