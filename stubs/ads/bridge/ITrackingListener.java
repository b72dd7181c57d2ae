package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the Google Mobile Ads mediation rewarded video listener interface (not served). */
public interface ITrackingListener extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener";

    /** Null for a null binder, the local object in this process, else a proxy. */
    static ITrackingListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ITrackingListener) {
            return (ITrackingListener) local;
        }
        return new Proxy(binder);
    }

    final class Proxy extends RemoteProxyBase implements ITrackingListener {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
