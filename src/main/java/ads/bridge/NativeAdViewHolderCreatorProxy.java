/*
 * Client-side proxy that sends a view and its click and impression callback wrappers to the remote
 * native ad view holder delegate creator, then returns the binder it answers with.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeAdViewHolderCreatorProxy extends RemoteProxyBase implements NativeAdViewHolderCreator {
    
    public NativeAdViewHolderCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator");
    }
    
    @Override
    public final IBinder createNativeAdViewHolderDelegate(IObjectWrapper view, IObjectWrapper clickCallback, IObjectWrapper impressionCallback) throws RemoteException {
        Parcel data = obtainParcel();
        // The three wrappers are written in this order, and the remote side reads them by
        // position.
        ParcelUtils.writeStrongInterface(data, view);
        ParcelUtils.writeStrongInterface(data, clickCallback);
        ParcelUtils.writeStrongInterface(data, impressionCallback);
        Parcel reply = this.transact(1, data);
        IBinder binder = reply.readStrongBinder();
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return binder;
    }
}
