/*
 * Client-side proxy for a remote app open ad: each method packs its arguments into a parcel from
 * obtainParcel and sends it with a fixed transaction code (4 show, 5 response info, 6 immersive
 * mode, 7 full-screen callback) that must match the numbering on the remote side.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AppOpenAdProxy extends RemoteProxyBase implements AppOpenAdInterface {
    public AppOpenAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
    }

    @Override
    public final IResponseInfo getResponseInfo() throws RemoteException {
        Parcel reply = transact(5, obtainParcel());
        // The reply carries a binder that is converted to an IResponseInfo before the reply parcel
        // is recycled, because reading after recycle would be invalid.
        IResponseInfo responseInfo = ResponseInfoStub.asResponseInfo(reply.readStrongBinder());
        reply.recycle();
        return responseInfo;
    }

    @Override
    public final void setFullScreenCallback(AdEventListenerInterface listener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, listener);
        transact(7, data);
    }

    @Override
    public final void show(IObjectWrapper objectWrapper, FullScreenCallbackInterface fullScreenCallbackInterface) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        ParcelUtils.writeStrongInterface(data, fullScreenCallbackInterface);
        transact(4, data);
    }

    @Override
    public final void setImmersiveMode(boolean immersiveMode) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(immersiveMode ? 1 : 0);
        transact(6, data);
    }
}
