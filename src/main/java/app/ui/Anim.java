/*
 * Holds animation resource ids as int constants, one per named animation. As static final ints
 * with constant initializers, they are inlined into callers at compile time.
 * SettingsItemClickListener passes slide_up_in to AdUtils.startAnimation when the color picker
 * sheet opens.
 */
package app.ui;

public final class Anim {
    public static final int zoom_enter = 2130771991;
    public static final int alpha = 2130771968;
    public static final int rotate_spinner = 2130771980;
    public static final int blink = 2130771969;
    public static final int zoom_exit = 2130771992;
    public static final int cycle_7 = 2130771970;
    public static final int push_up_in = 2130771978;
    public static final int push_up_out = 2130771979;
    public static final int shake = 2130771981;
    public static final int slide_up_in = 2130771988;
    public static final int slide_down_in = 2130771982;
    public static final int spin = 2130771990;
    public static final int slide_up_out = 2130771989;
    public static final int slide_left_in = 2130771984;
    public static final int slide_down_out = 2130771983;
    public static final int slide_right_in = 2130771986;
    public static final int slide_left_out = 2130771985;
    public static final int slide_right_out = 2130771987;
}
