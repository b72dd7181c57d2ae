/*
 * Maps string keys to weakly held views, so cached views can still be garbage collected. Also
 * holds one view field annotated as non-null.
 */
package ads.bridge;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public final class ViewRegistry {
    public final Map<String, WeakReference<View>> viewCache = new HashMap<>();
    public @Nonnull View view;
}
