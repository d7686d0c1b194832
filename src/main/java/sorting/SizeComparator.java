/*
 * Raw Comparator over File objects that puts directories first, then sorts by length with the
 * largest first.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

public class SizeComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        File file1 = (File) obj1;
        File file2 = (File) obj2;

        // Negating Long.compare gives descending order; lengths 10 and 20 yield 1, so 20 sorts
        // first.
        return file1.isDirectory() && !file2.isDirectory() ? -1000 :
                !file1.isDirectory() && file2.isDirectory() ? 1000 :
                        -Long.compare(file1.length(), file2.length());
    }
}
