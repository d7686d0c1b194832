package com.valdelix.views.holocolorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue wheel. The centre shows the old colour (left half) and the new colour (right half); a
 * touch on the wheel picks the hue at its angle as color and hands it to the linked bars, which
 * set the new centre colour from it.
 */
public class ColorPicker extends View {
    public ValueBar valueBar;
    public SVBar svBar;
    public OpacityBar opacityBar;
    /** The wheel's colour: the hue under the pointer, full saturation and value. */
    public int color = 0xffff0000;
    private int oldCenterColor;
    private int newCenterColor;
    private OnColorChangedListener onColorChangedListener;
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60, 1, 1});
        }
        wheelPaint.setShader(new SweepGradient(0, 0, hues, null));
        wheelPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOldCenterColor(int color) {
        oldCenterColor = color;
        invalidate();
    }

    public void setNewCenterColor(int color) {
        newCenterColor = color;
        if (onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(color);
        }
        invalidate();
    }

    /** The new centre colour: the one picked. */
    public int getColor() {
        return newCenterColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        onColorChangedListener = listener;
    }

    /** The opacity bar follows the colour the value or SV bar picked. */
    public void changeLinkedBarColor(int color) {
        if (opacityBar != null) {
            opacityBar.setColor(color);
        }
    }

    public boolean hasLinkedBar() {
        return opacityBar != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 2f;
        float ring = radius / 6;
        canvas.translate(radius, radius);
        wheelPaint.setStrokeWidth(ring);
        canvas.drawCircle(0, 0, radius - ring, wheelPaint);
        double angle = Math.toRadians(hue(color));
        paint.setColor(color);
        canvas.drawCircle((float) Math.cos(angle) * (radius - ring), (float) Math.sin(angle) * (radius - ring), ring, paint);
        RectF centre = new RectF(-radius / 2, -radius / 2, radius / 2, radius / 2);
        paint.setColor(oldCenterColor);
        canvas.drawArc(centre, 90, 180, true, paint);
        paint.setColor(newCenterColor);
        canvas.drawArc(centre, 270, 180, true, paint);
    }

    private static float hue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }

    /** Down or move: the hue at the touch's angle around the centre (clockwise from the right). */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        color = Color.HSVToColor(new float[]{(degrees + 360) % 360, 1, 1});
        setNewCenterColor(color);
        changeLinkedBarColor(color);
        if (valueBar != null) {
            valueBar.setColor(color);
        }
        if (svBar != null) {
            svBar.setColor(color);
        }
        invalidate();
        return true;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
