package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public final class BannerCallbackProxy extends RemoteProxyBase implements BannerCallback {

    public BannerCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    }

    @Override
    public final void onFailure(String error) throws RemoteException {
        Parcel data = obtainData();
        // A fixed message is sent instead of the given one.
        data.writeString("Adapter returned null.");
        // Codes 1 to 4 must match the remote callback's method order.
        transactOneway(2, data);
    }

    @Override
    public final void onAdLoaded(AdResponseParcel response) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.write(data, response);
        // This call goes out one way, so nothing is read back.
        transactOneway(4, data);
    }

    @Override
    public final void onAdError(AdErrorParcel error) throws RemoteException {
        Parcel data = obtainData();
        // The error is written with writeNullable rather than write, so null can be passed here.
        ParcelUtils.writeNullable(data, error);
        transactOneway(3, data);
    }

    @Override
    public final void onAdReceived(ObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.write(data, wrapper);
        transactOneway(1, data);
    }
}
