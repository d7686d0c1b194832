/*
 * Checks a ValueBar attached to a ColorPicker under Robolectric, with a track measured to exactly
 * 200 pixels between two halo-radius margins and the colour starting at pure red. Each test moves
 * the pointer either through setValue or through touch events at the bar's vertical centre. It
 * then reads three results: the pointer position, the HSV value of the bar's colour, and the
 * picker's colour, which has to match the bar's.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valdelix.views.holocolorpicker.ColorPicker;
import com.valdelix.views.holocolorpicker.ValueBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ValueBar's rules: pointer position to value and back, and clamping at both ends. */
@RunWith(RobolectricTestRunner.class)
public class ValueBarTest {
    private ValueBar bar;
    private ColorPicker picker;
    private int start;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        bar = new ValueBar(context);
        picker = new ColorPicker(context);
        bar.setColorPicker(picker);
        new FrameLayout(context).addView(bar);
        // The halo radius is the margin before the track, so every expected position below is
        // start plus an offset into the 200-pixel track.
        start = bar.pointerHaloRadius;
        // The width is the track plus one margin on each side, and the length check in the first
        // test confirms that 200 is what remains.
        bar.measure(View.MeasureSpec.makeMeasureSpec(200 + 2 * start, View.MeasureSpec.EXACTLY), 0);
        bar.layout(0, 0, 200 + 2 * start, 2 * start);
        bar.setColor(0xffff0000);
    }

    private static float value(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    private void touch(int action, float x) {
        // Every touch lands at y = start, the middle of a layout 2 * start high, so only x decides
        // the result.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, action, x, start, 0));
    }

    @Test
    public void pointerAndValueMapBothWaysAndTellThePicker() {
        assertEquals(200, bar.length);
        bar.setValue(0.25f);
        // Position counts from full value at the left end: start + (1 - 0.25) * 200 = start + 150.
        assertEquals(start + 150, bar.pointerPosition);
        assertEquals(0.25f, value(bar.getColor()), 0.01f);
        assertEquals(bar.getColor(), picker.getColor());

        touch(MotionEvent.ACTION_DOWN, start + 100);
        assertEquals(start + 100, bar.pointerPosition);
        touch(MotionEvent.ACTION_MOVE, start + 100);
        // x = start + 100 is halfway along the track, so the value becomes 1 - 100 / 200 = 0.5.
        assertEquals(0.5f, value(bar.getColor()), 0.01f);
        // Green and blue stay 0, so lowering the value keeps red's hue.
        assertEquals(0, Color.green(bar.getColor()) + Color.blue(bar.getColor()));
        assertEquals(bar.getColor(), picker.getColor());
    }

    @Test
    public void valuesClampAtBothEnds() {
        touch(MotionEvent.ACTION_DOWN, start + 100);
        touch(MotionEvent.ACTION_MOVE, start + 500);
        assertEquals(start + 200, bar.pointerPosition);
        assertEquals(0xff000000, bar.getColor());
        touch(MotionEvent.ACTION_MOVE, -30);
        assertEquals(start, bar.pointerPosition);
        assertEquals(0xffff0000, bar.getColor());
        assertEquals(0xffff0000, picker.getColor());

        touch(MotionEvent.ACTION_UP, start);
        touch(MotionEvent.ACTION_DOWN, start + 300);
        // After the release, a press at start + 300, past the track's end, leaves the pointer
        // where it was.
        assertEquals(start, bar.pointerPosition);

        bar.setValue(2f);
        // setValue does not clamp the pointer: 2 gives start + (1 - 2) * 200 = start - 200, while
        // the colour still stops at full red.
        assertEquals(start - 200, bar.pointerPosition);
        assertEquals(0xffff0000, bar.getColor());
        bar.setValue(-1f);
        assertEquals(0xff000000, bar.getColor());
    }
}
