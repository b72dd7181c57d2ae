package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the Google Mobile Ads native ad view holder delegate interface (not served). */
public interface NativeAdViewHolderDelegateInterface extends IInterface {
    void recordAdView(IObjectWrapper view) throws RemoteException;

    void onAdViewDestroyed() throws RemoteException;

    void setAdView(IObjectWrapper view) throws RemoteException;
}
