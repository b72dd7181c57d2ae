package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AppOpenAdProxy extends RemoteProxyBase implements AppOpenAdInterface {
    public AppOpenAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
    }

    /**
     * The response binder is read before the reply parcel is recycled. Reading it after recycle
     * would use a released parcel.
     */
    @Override
    public final IResponseInfo getResponseInfo() throws RemoteException {
        Parcel transactForResult = transact(5, obtainParcel());
        IResponseInfo asResponseInfo = ResponseInfoStub.asResponseInfo(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asResponseInfo;
    }

    @Override
    public final void setFullScreenCallback(AdEventListenerInterface listener) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, listener);
        transact(7, obtainParcel);
    }

    /**
     * Argument order must match what the remote IAppOpenAd reads: the wrapper first, then the
     * callback.
     */
    @Override
    public final void show(IObjectWrapper objectWrapper, FullScreenCallbackInterface fullScreenCallbackInterface) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        ParcelUtils.writeStrongInterface(obtainParcel, fullScreenCallbackInterface);
        transact(4, obtainParcel);
    }

    @Override
    public final void setImmersiveMode(boolean immersiveMode) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Booleans are sent as ints, 1 for true and 0 for false.
        obtainParcel.writeInt(immersiveMode ? 1 : 0);
        transact(6, obtainParcel);
    }
}
