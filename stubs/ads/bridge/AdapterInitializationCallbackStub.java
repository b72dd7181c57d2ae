package ads.bridge;

import android.os.IBinder;

/** Stand-in for Google Mobile Ads' adapter initialization callback proxy (a proxy despite its name) (not served): holds the remote binder; its callers make no call on it. */
public final class AdapterInitializationCallbackStub extends RemoteProxyBase implements IAdapterInitializationCallback {
    public AdapterInitializationCallbackStub(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }
}
