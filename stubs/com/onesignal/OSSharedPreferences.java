// Stand-in for OneSignal's com.onesignal.OSSharedPreferences (the OneSignal SDK is not served). Only the
// type is used (app.locale); the values are read through OneSignalPrefs.
package com.onesignal;

public interface OSSharedPreferences {
}
