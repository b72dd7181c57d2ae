/*
 * Stateless comparator shared through INSTANCE. It takes raw Objects, casts both to String and
 * calls compareToIgnoreCase.
 */
package app.slideshow.render;

import java.util.Comparator;

// Orders strings alphabetically, ignoring case.
public final class CaseInsensitiveComparator implements Comparator {
    public static final CaseInsensitiveComparator INSTANCE = new CaseInsensitiveComparator();

    @Override
    public final int compare(Object a, Object b) {
        // A non-String argument throws ClassCastException here. For example, "apple" against
        // "Banana" gives a negative result.
        String strA = (String) a;
        String strB = (String) b;
        return strA.compareToIgnoreCase(strB);
    }
}
