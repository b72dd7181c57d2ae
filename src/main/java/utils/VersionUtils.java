package utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * The installed version name, or null when the package can't be read.
     */
    public static String currentAppVersion(Context context) {
        try {
            // Flags 0 read only the basic package info; versionName itself may still be null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
