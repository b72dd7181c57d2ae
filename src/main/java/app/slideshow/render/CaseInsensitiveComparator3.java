package app.slideshow.render;

import java.util.Comparator;

/**
 * Shared stateless comparator; a null argument on either side throws NullPointerException.
 */
public final class CaseInsensitiveComparator3 implements Comparator<String> {
    public static final CaseInsensitiveComparator3 INSTANCE = new CaseInsensitiveComparator3();

    @Override
    public final int compare(String a, String b) {
        return a.compareToIgnoreCase(b);
    }
}
