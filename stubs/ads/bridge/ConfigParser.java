package ads.bridge;

import android.content.SharedPreferences;

/** Stand-in for the Google Mobile Ads flag parser (not served): reads a value out of the flag preferences. */
public interface ConfigParser {
    Object parse(SharedPreferences preferences);
}
