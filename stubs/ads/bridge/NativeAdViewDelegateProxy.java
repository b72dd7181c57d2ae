package ads.bridge;

import android.os.IBinder;

/** Stand-in for Google Mobile Ads' native ad view delegate proxy (not served): holds the remote binder; its callers make no call on it. */
public final class NativeAdViewDelegateProxy extends RemoteProxyBase implements INativeAdViewDelegate {
    public NativeAdViewDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
    }
}
