/*
 * A lazily created shared instance forwards each tapped view to AppPreferences, which plays the
 * press-in animation.
 */
package utils;

import android.view.View;

import app.manager.AppPreferences;

public class ClickHelper {
    public static ClickHelper instance;

    /**
     * The first call creates the instance; later calls return that same one.
     */
    public static ClickHelper getInstance() {
        if (instance == null) {
            instance = new ClickHelper();
        }
        return instance;
    }

    /**
     * A short press-in animation on the tapped view.
     */
    public void handleClick(View view) {
        AppPreferences.getInstance().animateClick(view);
    }
}
