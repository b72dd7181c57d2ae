package ads.bridge;

import android.content.SharedPreferences;

/** Stand-in for the Google Mobile Ads flag store (not served): the preferences the flag values come from. */
public final class ConfigHolder {
    public SharedPreferences preferences;
}
