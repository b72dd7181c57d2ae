package ads.bridge;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Stand-in for the Google Mobile Ads app open full screen callback holder (not served): the Binder that forwards to one callback. */
public final class FullScreenCallbackHolder extends AppOpenFullScreenContentCallbackStub {
    public final FullScreenContentCallback callback;

    public FullScreenCallbackHolder(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
