/*
 * Holds one colour and an opacity and pushes their combination to the linked picker as its new
 * centre colour. setColor keeps the current opacity and reapplies it, so a hue change coming from
 * the picker or the SV bar keeps the opacity that was chosen. The picker's listener hears each
 * change through setNewCenterColor.
 */
package com.valdelix.views.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A bar from the colour to transparent; the colour it gives the picker carries the opacity. */
public class OpacityBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPicker colorPicker;
    private int color = 0xff000000;
    /**
     * Starts at fully opaque, so until setOpacity is called the picker receives opaque colours.
     */
    private int opacity = 255;

    public OpacityBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorPicker(ColorPicker colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setColor(int color) {
        this.color = color;
        setOpacity(opacity);
    }

    /** 0 (transparent) to 255 (opaque). */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
        if (colorPicker != null) {
            // Only the alpha comes from opacity and the stored colour's own alpha is dropped:
            // colour 0xff3366cc at opacity 128 gives 0x803366cc.
            colorPicker.setNewCenterColor(Color.argb(opacity, Color.red(color), Color.green(color), Color.blue(color)));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The top end is forced opaque whatever the stored colour's alpha, and it fades to fully
        // transparent at the bottom.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), new int[]{color | 0xff000000, 0}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
