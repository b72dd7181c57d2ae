/*
 * Orders path strings alphabetically while ignoring case, so "B.png" sorts after "a.png". The
 * shared INSTANCE holds no state.
 */
package app.slideshow.render;

import java.util.Comparator;

public final class EffectFramePathComparator implements Comparator<String> {
    public static final EffectFramePathComparator INSTANCE = new EffectFramePathComparator();

    @Override
    public final int compare(String a, String b) {
        return a.compareToIgnoreCase(b);
    }
}
