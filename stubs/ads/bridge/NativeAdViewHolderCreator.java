package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the Google Mobile Ads native ad view holder delegate creator interface (not served). */
public interface NativeAdViewHolderCreator extends IInterface {
    IBinder createNativeAdViewHolderDelegate(IObjectWrapper view, IObjectWrapper clickCallback, IObjectWrapper impressionCallback) throws RemoteException;
}
