/*
 * Binder interface for reporting banner ad outcomes back across a process boundary: failure text,
 * a loaded response, an error parcel, or a wrapped ad object.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BannerCallback extends IInterface {

    void onFailure(String error) throws RemoteException;

    void onAdLoaded(AdResponseParcel response) throws RemoteException;

    void onAdError(AdErrorParcel error) throws RemoteException;

    void onAdReceived(IObjectWrapper wrapper) throws RemoteException;
}
