/*
 * Turns mediation callbacks into timestamped lines at the top of a LogAdapter's list. When no
 * adapter was given, every callback is dropped.
 */
package app.debugger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mediation.EmptyMediationListener;
import ads.NativeAdItem;
import ads.mediation.AdError;

public class LogAdListener extends EmptyMediationListener {

    public List<NativeAdItem> events = new ArrayList<>();

    public LogAdapter logAdapter;

    public LogAdListener(LogAdapter logAdapter) {
        this.logAdapter = logAdapter;
    }

    @Override
    public void onShown(AdError error) {
        // Each error callback formats with Locale.ENGLISH and calls error.toString(), so it needs
        // a non-null error.
        log(String.format(Locale.ENGLISH, "didFailToRefresh: %s", error.toString()));
    }

    @Override
    public void onFailed(AdError error) {
        log(String.format(Locale.ENGLISH, "didFailToDisplay: %s", error.toString()));
    }

    @Override
    public void onReady() {
        if (logAdapter != null) {
            // Inserted at index 0 so the newest entry shows first; LogAdapter adds the timestamp.
            logAdapter.insert("willDisplay", 0);
        }
    }

    @Override
    public void onClosed(AdError error) {
        log(String.format(Locale.ENGLISH, "didFailToLoad: %s", error.toString()));
    }

    /**
     * Shared by the error callbacks; it does nothing when logAdapter is null.
     */
    public void log(String logMsg) {
        if (logAdapter != null) {
            logAdapter.insert(logMsg, 0);
        }
    }
}
