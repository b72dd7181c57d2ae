/*
 * Client-side proxy that asks a remote creator for a new rewarded ad through transaction 1 and
 * returns the raw binder from the reply, leaving its conversion to the caller.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RewardedAdCreatorProxy extends RemoteProxyBase implements IInterface {
    public RewardedAdCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
    }

    public final IBinder createRewardedAd(IObjectWrapper objectWrapper, String str, AdOptionsParcel adOptionsParcel, int i) throws RemoteException {
        // Values are written in the order wrapper, string, options, then
        // NativeAdConstants.VERSION, and the remote side must read them in that same order.
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        data.writeString(str);
        ParcelUtils.writeStrongInterface(data, adOptionsParcel);
        data.writeInt(NativeAdConstants.VERSION);
        Parcel reply = transact(1, data);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }
}
