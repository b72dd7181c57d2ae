package app.slideshow.render;

import java.io.File;
import java.util.Comparator;

/** Sorts files newest-first. */
public final class FileDateComparator implements Comparator {
    public static final FileDateComparator instance = new FileDateComparator();
    @Override public final int compare(Object a, Object b) {
        File fileA = (File) a; File fileB = (File) b;
        // Comparing b before a gives newest first, and Long.compare avoids the overflow of
        // subtracting timestamps.
        return Long.compare(fileB.lastModified(), fileA.lastModified());
    }
}
