/*
 * Each constant holds the int of the R.string field of the same name, so looking a string up
 * through either gives the same text; these are only ids, and the text itself comes from the app's
 * resources at run time.
 */
package app.ui;

import com.bellatia.videolivewallpaper.R;

/** String resource ids: R.string under the name this code uses. */
public final class ResourceIds {
    public static final int ads_id_banner = R.string.ads_id_banner;
    public static final int ads_id_banner_medium = R.string.ads_id_banner_medium;
    public static final int ads_id_interstitial = R.string.ads_id_interstitial;
    public static final int ads_id_interstitial_medium = R.string.ads_id_interstitial_medium;
    public static final int all_videos = R.string.all_videos;
    public static final int app_color = R.string.app_color;
    public static final int cancel = R.string.cancel;
    public static final int cannot_use_this_file = R.string.cannot_use_this_file;
    public static final int contact_us = R.string.contact_us;
    public static final int contact_us_default_text = R.string.contact_us_default_text;
    public static final int dark_mode = R.string.dark_mode;
    /**
     * name, date and size title the three choices of FileListFragment's sort sheet, which reads
     * them from R.string directly, together with sort for the sheet's title.
     */
    public static final int date = R.string.date;
    public static final int deselect = R.string.deselect;
    public static final int error_connect = R.string.error_connect;
    /**
     * error_general is the toast AdUtils shows when no activity can open a page or when the
     * developer id lookup fails; AdUtils also reads it from R.string.
     */
    public static final int error_general = R.string.error_general;
    public static final int error_internet = R.string.error_internet;
    public static final int info = R.string.info;
    public static final int more_apps = R.string.more_apps;
    public static final int name = R.string.name;
    public static final int no_data_suitable = R.string.no_data_suitable;
    /**
     * no_data_video is the text FileListFragment puts on its empty view, which it shows when the
     * open folder has nothing that passes its filter.
     */
    public static final int no_data_video = R.string.no_data_video;
    public static final int ok = R.string.ok;
    public static final int only_support_video_has_sound = R.string.only_support_video_has_sound;
    public static final int open = R.string.open;
    public static final int open_with = R.string.open_with;
    public static final int please_select_at_least_s_items = R.string.please_select_at_least_s_items;
    public static final int please_select_at_most_s_items = R.string.please_select_at_most_s_items;
    public static final int s_selected = R.string.s_selected;
    public static final int select = R.string.select;
    public static final int send_email_to_s = R.string.send_email_to_s;
    public static final int share = R.string.share;
    public static final int share_app = R.string.share_app;
    public static final int size = R.string.size;
    public static final int sort = R.string.sort;
}
