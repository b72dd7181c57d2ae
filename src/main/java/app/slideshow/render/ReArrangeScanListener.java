/*
 * Stateless, shared through one instance; the scanned path and URI are ignored.
 */
package app.slideshow.render;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** Scan-completed callback that does nothing. */
public final class ReArrangeScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ReArrangeScanListener instance = new ReArrangeScanListener();
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
