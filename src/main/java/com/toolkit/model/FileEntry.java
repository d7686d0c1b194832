package com.toolkit.model;

/**
 * One row of a ListState list: icon, title and subtitle, shown as a header row (title only, large)
 * or as a plain row, with a switch showing checked when hasSwitch is set.
 */
public class FileEntry {
    public int icon;
    public String title;
    public String subtitle;
    public boolean header;
    /** Kept as the callers pass it; the list does not read it. */
    public boolean marked;
    public boolean hasSwitch;
    public boolean checked;

    public FileEntry(int icon, String title, String subtitle, boolean header, boolean marked, boolean hasSwitch, boolean checked) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.header = header;
        this.marked = marked;
        this.hasSwitch = hasSwitch;
        this.checked = checked;
    }
}
