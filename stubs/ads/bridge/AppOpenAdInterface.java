package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the Google Mobile Ads app open ad interface (not served). */
public interface AppOpenAdInterface extends IInterface {
    void show(IObjectWrapper activity, FullScreenCallbackInterface callback) throws RemoteException;

    IResponseInfo getResponseInfo() throws RemoteException;

    void setImmersiveMode(boolean immersiveMode) throws RemoteException;

    void setFullScreenCallback(AdEventListenerInterface listener) throws RemoteException;
}
