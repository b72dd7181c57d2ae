/*
 * Stateless scan-completed listener shared through one instance; on completion it builds a message
 * string from the scanned URI and does nothing else.
 */
package app.slideshow.render;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** MediaScannerConnection scan-completed callback. */
public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanLogger instance = new MediaScanLogger();
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        String msg = "-> uri=" + uri;
    }
}
