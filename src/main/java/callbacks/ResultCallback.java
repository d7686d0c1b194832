package callbacks;

import java.util.ArrayList;

import app.ui.model.FileEntry;
import app.ui.state.ListState;

/**
 * Delivers a file list together with its list state; direction is an unconstrained int.
 */
public interface ResultCallback {

    void onResult(int direction, ArrayList<FileEntry> fileList, ListState listState);

}
