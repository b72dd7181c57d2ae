package app.slideshow.render;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** Scan-completed callback; the message built for the URI is not used. */
public final class MediaScanUriLogger implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * One shared instance suffices because the callback holds no state between scans.
     */
    public static final MediaScanUriLogger instance = new MediaScanUriLogger();
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("-> uri=");
        logBuilder.append(uri);
    }
}
