/*
 * Delivers a file list together with a direction and a ListState to the implementer.
 */
package callbacks;

import java.util.ArrayList;

import com.toolkit.model.FileEntry;
import com.toolkit.adapter.ListState;

public interface ResultCallback {

    void onResult(int direction, ArrayList<FileEntry> fileList, ListState listState);

}
