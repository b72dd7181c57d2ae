/*
 * When the ad listener reports onClosed with an error, builds one log entry and writes it at error
 * level. The entry starts with the top-level code and message and adds one indented line for each
 * child error, grouped by key.
 */
package app.ads2;

import android.util.Log;

import java.util.List;
import java.util.Locale;

import ads.mediation.AdError;
import mediation.EmptyMediationListener;

public class AdErrorLogger extends EmptyMediationListener {

    public AdErrorLogger(AdConfig owner) {
    }

    @Override
    public void onClosed(AdError adError) {
        String errorString = String.format(Locale.ENGLISH, "didFailToLoad: %d - %s", adError.code, adError.message);

        // Each key can hold several child errors, and each one gets its own line. For example, a
        // key with two children of codes 3 and 5 adds two lines, both prefixed with that key.
        for (String key : adError.children.keySet()) {
            List<AdError> children = adError.children.get(key);
            for (AdError child : children) {
                String childError = String.format(Locale.ENGLISH, "%s - %d: %s", key, child.code, child.message);
                errorString += "\n ".concat(childError);
            }
        }
        Log.e("AdErrorLogger", errorString);
    }
}
