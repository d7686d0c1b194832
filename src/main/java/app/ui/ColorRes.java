/*
 * Holds color resource ids as int constants that code turns into color values through
 * AdUtils.getColor. As static final ints with constant initializers, they are inlined into callers
 * at compile time, so a changed value only reaches code that is recompiled.
 * SettingsItemClickListener reads several of them to tint the color picker sheet and fill its
 * swatch row.
 */
package app.ui;

public final class ColorRes {
    /**
     * Fills the second of the eight recommended swatches in the color picker sheet.
     */
    public static final int aqua = 2131034114;
    public static final int notification_action_color_filter = 2131034153;
    public static final int menu_9 = 2131034152;
    public static final int menu_8 = 2131034151;
    public static final int notification_icon_bg_color = 2131034154;
    public static final int androidx_core_secondary_text_default_material_light = 2131034113;
    public static final int menu_7 = 2131034150;
    public static final int menu_6 = 2131034149;
    /**
     * First recommended swatch when the sheet is not picking the app color; for the app color, a
     * stored default takes that slot.
     */
    public static final int blue = 2131034116;
    public static final int browser_actions_divider_color = 2131034120;
    /**
     * Divider color above the swatch row on the light theme; border_dark is used on the other
     * theme.
     */
    public static final int border = 2131034117;
    public static final int browser_actions_text_color = 2131034121;
    public static final int border_dark = 2131034118;
    /**
     * Background of the sheet overlay when the sheet is not in plain style.
     */
    public static final int crystal = 2131034136;
    public static final int crystal_white = 2131034138;
    public static final int text = 2131034159;
    public static final int common_google_signin_btn_text_dark_focused = 2131034126;
    /**
     * Last of the eight recommended swatch colors.
     */
    public static final int dark = 2131034139;
    public static final int common_google_signin_btn_text_dark_pressed = 2131034127;
    public static final int crystal_blur = 2131034137;
    public static final int common_google_signin_btn_text_light = 2131034128;
    public static final int androidx_core_ripple_material_light = 2131034112;
    /**
     * Third swatch, followed by orange, red, pink and purple in that order.
     */
    public static final int green = 2131034142;
    public static final int menu_4 = 2131034147;
    public static final int menu_5 = 2131034148;
    public static final int menu_2 = 2131034145;
    public static final int red = 2131034158;
    public static final int menu_3 = 2131034146;
    public static final int gray = 2131034140;
    public static final int common_google_signin_btn_text_light_disabled = 2131034130;
    public static final int pink = 2131034156;
    public static final int black = 2131034115;
    /**
     * Fallback for the first swatch when no APP_MAIN_COLOR_DEFAULT value is stored.
     */
    public static final int link = 2131034143;
    public static final int gray_dark = 2131034141;
    public static final int purple = 2131034157;
    public static final int orange = 2131034155;
    public static final int common_google_signin_btn_text_dark_default = 2131034124;
    public static final int common_google_signin_btn_text_light_default = 2131034129;
    public static final int transparent = 2131034160;
    public static final int menu_1 = 2131034144;
    public static final int cream_dark = 2131034135;
    public static final int cream = 2131034134;
    public static final int common_google_signin_btn_text_light_focused = 2131034131;
    public static final int browser_actions_title_color = 2131034122;
    public static final int common_google_signin_btn_tint = 2131034133;
    public static final int common_google_signin_btn_text_dark_disabled = 2131034125;
    public static final int common_google_signin_btn_text_light_pressed = 2131034132;
    public static final int white = 2131034161;
    public static final int common_google_signin_btn_text_dark = 2131034123;
    public static final int browser_actions_bg_grey = 2131034119;
}
