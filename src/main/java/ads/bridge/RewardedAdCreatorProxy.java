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

    /**
     * Arguments are written in the order the remote creator reads them: wrapper, string, options,
     * then an int. The raw binder is returned, and callers wrap it into an interface.
     */
    public final IBinder createRewardedAd(IObjectWrapper objectWrapper, String str, AdOptionsParcel adOptionsParcel, int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        obtainParcel.writeString(str);
        ParcelUtils.writeStrongInterface(obtainParcel, adOptionsParcel);
        obtainParcel.writeInt(NativeAdConstants.VERSION);
        Parcel transactForResult = transact(1, obtainParcel);
        IBinder readStrongBinder = transactForResult.readStrongBinder();
        transactForResult.recycle();
        return readStrongBinder;
    }
}
