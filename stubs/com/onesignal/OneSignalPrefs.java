// Stand-in for OneSignal's com.onesignal.OneSignalPrefs (the OneSignal SDK is not served): string values
// per preferences file, held in memory for the life of the process instead of in SharedPreferences.
package com.onesignal;

import java.util.HashMap;
import java.util.Map;

public class OneSignalPrefs {
    public static final String PREFS_ONESIGNAL = "OneSignal";

    static final Map<String, String> values = new HashMap<>();

    public static String getString(String prefsName, String key, String defValue) {
        String value = values.get(prefsName + "/" + key);
        return value != null ? value : defValue;
    }

    // A null value removes the key, as SharedPreferences.Editor.putString does.
    public static void saveString(String prefsName, String key, String value) {
        if (value == null) {
            values.remove(prefsName + "/" + key);
        } else {
            values.put(prefsName + "/" + key, value);
        }
    }
}
