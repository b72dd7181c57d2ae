/*
 * Orders path strings alphabetically, ignoring case, so "B.jpg" sorts after "a.jpg"; both
 * arguments must be Strings or the cast throws.
 */
package app.slideshow.render;

import java.util.Comparator;

public final class PathComparator implements Comparator {
    public static final PathComparator instance = new PathComparator();

    @Override
    public final int compare(Object a, Object b) {
       String s1 = (String) a;
       String s2 = (String) b;
       return s1.compareToIgnoreCase(s2);
    }
}
