/*
 * Client-side proxy that packs each BannerCallback call into a parcel and sends it through
 * transactOneway under the banner callback descriptor, without reading any reply. Transaction
 * codes are 1 for onAdReceived, 2 for onFailure, 3 for onAdError and 4 for onAdLoaded. The
 * receiving binder must use the same numbering.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BannerCallbackProxy extends RemoteProxyBase implements BannerCallback {

    public BannerCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    }

    @Override
    public final void onFailure(String error) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(error);
        // The error text is the only payload, so the receiver reads exactly one string for code 2.
        transactOneway(2, data);
    }

    @Override
    public final void onAdLoaded(AdResponseParcel response) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, response);
        transactOneway(4, data);
    }

    @Override
    public final void onAdError(AdErrorParcel error) throws RemoteException {
        Parcel data = obtainParcel();
        // writeParcelable writes a presence marker first, so null can be passed here.
        ParcelUtils.writeParcelable(data, error);
        transactOneway(3, data);
    }

    @Override
    public final void onAdReceived(IObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainParcel();
        // The wrapper goes in as an interface reference, not as flattened data.
        ParcelUtils.writeStrongInterface(data, wrapper);
        transactOneway(1, data);
    }
}
