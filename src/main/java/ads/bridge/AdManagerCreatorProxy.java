/*
 * Client-side Binder proxy that asks a remote IAdManagerCreator to build an ad manager and returns
 * the raw IBinder from the reply.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdManagerCreatorProxy extends RemoteProxyBase implements IInterface {

	public AdManagerCreatorProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
	}

	public final IBinder createAdManager(IObjectWrapper context, AdRequestInfoParcel adRequestInfoParcel, String adString, AdOptionsParcel adOptionsParcel, int timeValue, int verticalVersion) throws RemoteException {
		// Writes must follow the order the remote side reads them: context, request info, ad
		// string, options, then two ints.
		Parcel data = obtainParcel();
		ParcelUtils.writeStrongInterface(data, context);
		ParcelUtils.writeParcelable(data, adRequestInfoParcel);
		data.writeString(adString);
		ParcelUtils.writeStrongInterface(data, adOptionsParcel);
		// A fixed value is sent here; timeValue is not used.
		data.writeInt(NativeAdConstants.VERSION);
		data.writeInt(verticalVersion);
		Parcel reply = transact(2, data);
		IBinder binder = reply.readStrongBinder();
		// The binder is read out before the reply parcel is recycled, and is null if the remote
		// side wrote none.
		reply.recycle();
		return binder;
	}
}
