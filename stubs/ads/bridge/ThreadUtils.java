package ads.bridge;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Google Mobile Ads thread helper (not served): a handler on the main thread. */
public final class ThreadUtils {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
