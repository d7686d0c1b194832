/*
 * Keeps a colour, draws it between white and black, and passes it to the linked picker as the new
 * centre colour. When the picker also has an opacity bar, that bar then receives the same colour
 * and sets the centre again with its opacity. So the centre ends with the opacity applied, and the
 * picker's listener is called twice per change.
 */
package com.valdelix.views.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A bar from white over the colour to black; it passes its colour on to the linked picker. */
public class SVBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPicker colorPicker;
    private int color;

    public SVBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorPicker(ColorPicker colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setColor(int color) {
        this.color = color;
        if (colorPicker != null) {
            // The plain colour goes first; the opacity bar call after it overwrites the centre
            // with the alpha version.
            colorPicker.setNewCenterColor(color);
            if (colorPicker.hasLinkedBar()) {
                colorPicker.changeLinkedBarColor(color);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Three colours with null positions are spaced evenly: white at the top, the colour in the
        // middle, black at the bottom.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), new int[]{0xffffffff, color, 0xff000000}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
