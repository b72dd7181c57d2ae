/*
 * Raw Comparator that orders FolderInfo by dateAdded text, newest first, because it compares
 * second against first, ignoring case.
 */
package gallery;

import java.util.Comparator;

public final class FolderDateComparator implements Comparator {
    public static final FolderDateComparator INSTANCE = new FolderDateComparator();

    @Override
    public final int compare(Object first, Object second) {
        return String.valueOf(((FolderInfo) second).dateAdded).compareToIgnoreCase(String.valueOf(((FolderInfo) first).dateAdded));
    }
}
