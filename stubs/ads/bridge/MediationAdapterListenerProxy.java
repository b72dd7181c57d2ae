package ads.bridge;

import android.os.IBinder;

/** Stand-in for Google Mobile Ads' mediation adapter listener proxy (not served): holds the remote binder; its callers make no call on it. */
public final class MediationAdapterListenerProxy extends RemoteProxyBase implements IMediationAdapterListener {
    public MediationAdapterListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }
}
