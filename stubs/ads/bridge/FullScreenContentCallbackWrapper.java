package ads.bridge;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Stand-in for the Google Mobile Ads full screen content callback wrapper (not served): the Binder that forwards to one callback. */
public final class FullScreenContentCallbackWrapper extends FullScreenContentCallbackStub {
    public final FullScreenContentCallback callback;

    public FullScreenContentCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
