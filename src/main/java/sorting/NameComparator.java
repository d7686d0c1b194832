/*
 * Raw Comparator over File objects that puts directories first, then sorts by name alphabetically,
 * ignoring case, within each group.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

public class NameComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        File file1 = (File) obj1;
        File file2 = (File) obj2;

        // Lowercasing both names first makes "b.txt" and "B.txt" compare as equal.
        return file1.isDirectory() && !file2.isDirectory() ? -1000 :
                !file1.isDirectory() && file2.isDirectory() ? 1000 :
                        file1.getName().toLowerCase()
                                .compareTo(file2.getName().toLowerCase());
    }
}
