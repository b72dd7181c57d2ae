/*
 * Client-side proxy that forwards ad-view lifecycle calls to a remote delegate, each as one
 * transaction whose code must match the remote side: 1 records the view, 2 reports it destroyed
 * and 3 sets it.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Proxy implementation of {@link NativeAdViewHolderDelegateInterface}.
 */
public final class NativeAdViewHolderDelegateProxy extends RemoteProxyBase implements NativeAdViewHolderDelegateInterface {
    public NativeAdViewHolderDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    public final void onAdViewDestroyed() throws RemoteException {
        // No arguments are needed, so an empty parcel from obtainParcel is sent.
        transact(2, obtainParcel());
    }

    @Override
    public final void recordAdView(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        transact(1, data);
    }

    @Override
    public final void setAdView(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        transact(3, data);
    }
}
