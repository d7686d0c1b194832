/*
 * Draws a 270-degree arc and, while running, turns it by asking for another frame from inside
 * onDraw. start sets the flag and redraws to begin the cycle. stop only clears the flag, so the
 * arc freezes where the next draw leaves it.
 */
package com.valdelix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A loading spinner: an arc in the stroke colour that turns while started. */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;
    private boolean running;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp in pixels, for example 8 px at density 2.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the full stroke width, so the stroke, which is centred on the
        // oval's edge, stays inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        if (running) {
            // Adds 8 degrees per frame and wraps at 360, so 356 becomes 4.
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
