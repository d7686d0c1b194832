package app.ui.models.media;

import java.io.File;

/**
 * One video of the picker: its file, MediaStore id and duration (ms); selectionIndex is the
 * 1-based pick order while selected, 0 otherwise.
 */
public class MediaItem {
    public File file;
    public String id;
    public long duration;
    public boolean selected;
    public int selectionIndex;

    public MediaItem(File file, String id, long duration, boolean selected, int selectionIndex) {
        this.file = file;
        this.id = id;
        this.duration = duration;
        this.selected = selected;
        this.selectionIndex = selectionIndex;
    }
}
