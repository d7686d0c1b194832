/*
 * Draws a horizontal or vertical bar whose gradient runs from a base color to black, with a round
 * pointer that picks the HSV value (brightness) of that color. Hue and saturation come from hsv,
 * set by setColor, and the pointer position maps to value through pixelToValue and valueToPixel,
 * recomputed whenever length is set in readAttributes and onSizeChanged. onMeasure and
 * onSizeChanged make length the available size minus one halo radius at each end, so the bar
 * starts pointerHaloRadius pixels in. Drag moves, setColor and setValue recompute color, repaint
 * the pointer and push the result to a linked ColorPicker.
 */
package com.valdelix.views.holocolorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import c.b.DimenRes;
import c.b.StyleableRes;

public class ValueBar extends View {

    public Paint barPaint = null;

    public Paint pointerPaint = null;

    public Paint haloPaint = null;

    /**
     * Color picked by the pointer: hue and saturation from hsv with the value set by the pointer
     * position. Stays 0 until the first pick.
     */
    public int color = 0;

    public RectF barRect = new RectF();
    public Shader shader = null;

    public int thickness = 0;
    public int length = 0; //this is the demanded length (currentVisibleLength), initialLength is the "design"-length
    public int initialLength = 0;
    /**
     * Pointer center along the bar in view pixels, halo offset included: pointerHaloRadius is the
     * full-value end and pointerHaloRadius + length the black end.
     */
    public int pointerPosition = 0;
    public int pointerRadius = 0;
    public int pointerHaloRadius = 0;
    public boolean horizontal;
    public boolean dragging = false;

    //Color of object this bar is for
    public float[] hsv = new float[3];
    public ColorPicker colorPicker = null;
    /**
     * pixelToValue is 1 / length and valueToPixel is length; for example, a length of 200 gives
     * 0.005 and 200.
     */
    public float pixelToValue;
    public float valueToPixel;

    public ValueBar(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public ValueBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    /**
     * Subtracts the halo offset, clamps to 0..length, then takes value = 1 - pos / length.
     * Example: length 200, halo 20, pointer 70 gives pos 50 and value 0.75. Only color changes;
     * the caller moves the pointer and sets the paints.
     */
    public final void pickColorAt(int pointerPosition) {
        int pos = pointerPosition - pointerHaloRadius;
        if (pos < 0) {
            pos = 0;
        } else if (pos > length) {
            pos = length;
        }
        float[] temp = new float[3];
        temp[0] = hsv[0];
        temp[1] = hsv[1];
        float value = 1 - pixelToValue * pos;
        temp[2] = value;
        color = Color.HSVToColor(temp);
    }

    /**
     * Attributes missing from the layout fall back to dimension resources, and orientation
     * defaults to horizontal. length starts as the design length and is overwritten in onMeasure
     * and onSizeChanged, while initialLength keeps the design value for measuring.
     */
    public final void readAttributes(AttributeSet attrs, int styles) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.ColorBars, styles, 0);
        Resources b = getContext().getResources();

        thickness = a.getDimensionPixelSize(StyleableRes.ColorBars_bar_thickness, b.getDimensionPixelSize(DimenRes.bar_thickness));
        length = a.getDimensionPixelSize(StyleableRes.ColorBars_bar_length, b.getDimensionPixelSize(DimenRes.bar_length));
        initialLength = length;
        pointerRadius = a.getDimensionPixelSize(StyleableRes.ColorBars_bar_pointer_radius, b.getDimensionPixelSize(DimenRes.bar_pointer_radius));
        pointerHaloRadius = a.getDimensionPixelSize(StyleableRes.ColorBars_bar_pointer_halo_radius, b.getDimensionPixelSize(DimenRes.bar_pointer_halo_radius));
        horizontal = a.getBoolean(StyleableRes.ColorBars_bar_orientation_horizontal, true);
        a.recycle();

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader is still null here; onSizeChanged and setColor install the real gradient.
        barPaint.setShader(shader);

        // The pointer starts at the full-value end of the bar.
        pointerPosition = pointerHaloRadius;
        haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        haloPaint.setColor(0xff000000);
        haloPaint.setAlpha(0x50);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(0xff81ff00);

        pixelToValue = 1f / length;
        valueToPixel = length / 1f;
    }

    public int getColor() {
        return this.color;
    }

    /**
     * Returns always null
     */
    public OnValueChangedListener getOnValueChangedListener() {
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw the bar.
        canvas.drawRect(barRect, barPaint);

        // Calculate the center of the pointer.
        int cX = 0, cY = 0;
        // The cross-axis center is pointerHaloRadius, the middle of the 2 * pointerHaloRadius
        // thickness that onMeasure gives the view.
        if (horizontal) {
            cX = pointerPosition;
            cY = pointerHaloRadius;
        } else {
            cX = pointerHaloRadius;
            cY = pointerPosition;
        }
        // Draw the pointer halo.
        canvas.drawCircle(cX, cY, pointerHaloRadius, haloPaint);
        // Draw the pointer.
        canvas.drawCircle(cX, cY, pointerRadius, pointerPaint);
    }

    /**
     * Measures along the bar's axis only, reading the height spec in place of the width spec for a
     * vertical bar. Example: initialLength 240 and halo 12 give 264; an AT_MOST of 200 picks 200
     * and sets length to 176. The cross axis is always twice the halo radius.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int intrinsicSize = initialLength + (pointerHaloRadius * 2);

        // Variable overloading ftw!
        if (!horizontal) {
            widthMeasureSpec = heightMeasureSpec;
        }

        // Only give as much space as needed.
        int measureMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureSize = MeasureSpec.getSize(widthMeasureSpec);
        int pickedSize = 0;
        if (measureMode == MeasureSpec.EXACTLY) {
            pickedSize = measureSize;
        } else if (measureMode == MeasureSpec.AT_MOST) {
            pickedSize = Math.min(intrinsicSize, measureSize);
        } else {
            pickedSize = intrinsicSize;
        }

        // Sets pick-specific length.
        length = pickedSize - (pointerHaloRadius * 2);

        // CALL THIS! Or wrath will descend upon thee!
        if (!horizontal) {
            setMeasuredDimension(pointerHaloRadius * 2, length + (pointerHaloRadius * 2));
        } else {
            setMeasuredDimension(length + (pointerHaloRadius * 2), pointerHaloRadius * 2);
        }
    }

    /**
     * setColor runs before setValue so that hsv already holds the saved hue and saturation when
     * the saved value is turned back into a color.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle savedState = (Bundle) state;

        Parcelable superState = savedState.getParcelable("parent");
        super.onRestoreInstanceState(superState);

        setColor(Color.HSVToColor(savedState.getFloatArray("color")));
        setValue(savedState.getFloat("value"));
    }

    /**
     * Saves hsv, the base of the gradient, and separately the value of the picked color, matching
     * the two steps of the restore.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle state = new Bundle();
        state.putParcelable("parent", superState);
        state.putFloatArray("color", hsv);

        float[] hsv_temp = new float[3];
        Color.colorToHSV(color, hsv_temp);
        state.putFloat("value", hsv_temp[2]);
        return state;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //The bar is growing towards right-down, therefore the shader-end-coordinates are different 
        //for horizontal (move horizontally) and vertical (move vertically) bars.
        int shaderEndX = 0, shaderEndY = 0;

        // Fill the rectangle instance based on orientation.
        if (horizontal) {
            shaderEndX = length + pointerHaloRadius;
            shaderEndY = thickness;

            length = w - (pointerHaloRadius * 2);
            barRect.set(pointerHaloRadius, (pointerHaloRadius - (thickness / 2)), (length + pointerHaloRadius), (pointerHaloRadius + (thickness / 2)));
        } else {
            shaderEndX = thickness;
            shaderEndY = length + pointerHaloRadius;

            length = h - (pointerHaloRadius * 2);
            barRect.set((pointerHaloRadius - (thickness / 2)), pointerHaloRadius, (pointerHaloRadius + (thickness / 2)), (length + pointerHaloRadius));
        }            

        // Update the shader.       
        if (!isInEditMode()) {
            // Outside edit mode the gradient starts at the hsv color at full alpha; in edit mode
            // it uses a fixed sample color and hsv is set from it.
            shader = new LinearGradient(pointerHaloRadius, 0, shaderEndX, shaderEndY, new int[] { Color.HSVToColor(255, hsv), 0xff000000 }, null, Shader.TileMode.CLAMP);
        } else {
            shader = new LinearGradient(pointerHaloRadius, 0, shaderEndX, shaderEndY, new int[] { 0xff81ff00, 0xff000000 }, null, Shader.TileMode.CLAMP);
            Color.colorToHSV(0xff81ff00, hsv);
        }
        barPaint.setShader(shader);

        pixelToValue = 1f / length;
        valueToPixel = length / 1f;
        //Priming - update pointer with color at current color
        float[] hsv_t = new float[3];
        Color.colorToHSV(color, hsv_t);
        // Re-derives the pointer from the picked color's value, the inverse of pickColorAt: length
        // - length * value + halo. Example: length 200, halo 20, value 0.75 gives 70.
        if (!isInEditMode()) {
            float value = hsv_t[2];
            pointerPosition = Math.round(length - (valueToPixel * value) + pointerHaloRadius);
        } else {
            pointerPosition = pointerHaloRadius;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If we do not have a parent, we choke, fully.
        this.getParent().requestDisallowInterceptTouchEvent(true);

        float position = horizontal ? event.getX() : event.getY();

        switch (event.getAction()) {
            // A press outside the bar still starts dragging but moves nothing; a press inside
            // moves the pointer and picks a color without notifying colorPicker.
            case MotionEvent.ACTION_DOWN:
                // Starting dragging.
                dragging = true;

                // Too far left.
                if (position < pointerHaloRadius) {
                    return true;
                }
                // Too far right.
                if (position > pointerHaloRadius + length) {
                    return true;
                }

                pointerPosition = Math.round(position);
                pickColorAt(Math.round(position));
                pointerPaint.setColor(
                color);
                break;

            // A move past either end snaps the pointer to that end: before the bar it gives
            // Color.HSVToColor(hsv), the base color, and past it opaque black. Every move while
            // dragging notifies a linked colorPicker.
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return true;
                }

                // Too far left, equals minvalue.
                if (position < pointerHaloRadius) {
                    position = pointerHaloRadius;

                    pointerPosition = Math.round(position);
                    color = Color.HSVToColor(hsv);

                    pointerPaint.setColor(color);

                    //update ColorPicker if linked
                    if (colorPicker != null) {
                        colorPicker.setNewCenterColor(color);
                        colorPicker.changeLinkedBarColor(color);
                    }
                } // Too far right, equals maxvalue.
                else if (position > pointerHaloRadius + length) {
                    position = pointerHaloRadius + length;

                    pointerPosition = Math.round(position);
                    color = 0xff000000;

                    pointerPaint.setColor(color);

                    //update ColorPicker if linked
                    if (colorPicker != null) {
                        colorPicker.setNewCenterColor(color);
                        colorPicker.changeLinkedBarColor(color);
                    }
                } // Update if within middle bounds.
                else {
                    pointerPosition = Math.round(position);
                    pickColorAt(Math.round(position));
                    pointerPaint.setColor(color);

                    //update ColorPicker if linked
                    if (colorPicker != null) {
                        colorPicker.setNewCenterColor(color);
                        colorPicker.changeLinkedBarColor(color);
                    }
                }
                break;

            // Cancel leaves dragging set and redraws nothing; only ACTION_UP clears it.
            case MotionEvent.ACTION_CANCEL:
                return true;

            case MotionEvent.ACTION_UP:
                dragging = false;
                return true;

            default:
                return true;
        }

        // Only a press inside the bar and a move while dragging reach this redraw.
        invalidate();
        return true;
    }

    /**
     * Takes a new base color: hsv gets its hue, saturation and value, the gradient runs from it to
     * black, and the picked color is recomputed at the current pointer position, so the pointer
     * keeps its value while the hue changes. The linked bar is updated only if the picker reports
     * one.
     */
    public void setColor(int color) {        
        // Fill the rectangle instance based on orientation.
        int endX = 0, endY = 0;
        if (horizontal) {
            endX = length + pointerHaloRadius;
            endY = thickness;
        } else {
            endX = thickness;
            endY = length + pointerHaloRadius;
        }
        
        Color.colorToHSV(color, this.hsv);//update this.hsv for the bar-shader
        
        // Update the shader.
        shader = new LinearGradient(pointerHaloRadius, 0, endX, endY, new int[] { color, 0xff000000 }, null, Shader.TileMode.CLAMP);

        barPaint.setShader(shader);

        pickColorAt(pointerPosition);
        pointerPaint.setColor(this.color);

        if (colorPicker != null) {
            colorPicker.setNewCenterColor(this.color);
            if (colorPicker.hasLinkedBar()) {
                colorPicker.changeLinkedBarColor(this.color);
            }
        }

        invalidate();
    }

    /**
     * Links the picker that drag moves, setColor and setValue notify; passing null unlinks it.
     */
    public void setColorPicker(ColorPicker colorPicker) {
        this.colorPicker = colorPicker;
    }

    /**
     * I just do nothing
     */
    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        //I do nothing
    }

    /**
     * A value of 1 puts the pointer at the start and 0 at the end; for example, length 200, halo
     * 20 and 0.25 give round(200 - 50 + 20) = 170. pickColorAt clamps values outside 0..1 for the
     * color, but pointerPosition keeps the unclamped number.
     */
    public void setValue(float value) {
        this.pointerPosition = Math.round(length - (valueToPixel * value) + pointerHaloRadius);
        pickColorAt(this.pointerPosition);
        this.pointerPaint.setColor(this.color);

        if (colorPicker != null) {
            colorPicker.setNewCenterColor(this.color);
            colorPicker.changeLinkedBarColor(this.color);
        }

        invalidate();
    }

    /**
     * Listener type accepted, but not used, by this bar.
     */
    public interface OnValueChangedListener {
    }
}
