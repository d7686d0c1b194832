/*
 * Single-method listener that is handed the selected File.
 */
package callbacks;

import java.io.File;

public interface FileCallback {

    void onFileSelected(File file);

}
