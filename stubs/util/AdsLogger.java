package util;

import android.util.Log;

import com.google.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads client logger (not served): writes the ads code's log lines to
 * logcat under the tag "Ads", and turns a legacy com.google.ads error code into the current int code.
 */
public final class AdsLogger {
    public static final String TAG = "Ads";

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logWarning(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /** INTERNAL_ERROR 0, INVALID_REQUEST 1, NETWORK_ERROR 2, NO_FILL 3, as in com.google.android.gms.ads.AdRequest. */
    public static int errorCodeToInt(AdRequest.ErrorCode errorCode) {
        switch (errorCode) {
            case INVALID_REQUEST:
                return 1;
            case NETWORK_ERROR:
                return 2;
            case NO_FILL:
                return 3;
            default:
                return 0;
        }
    }
}
