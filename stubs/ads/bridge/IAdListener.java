package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the Google Mobile Ads ad listener interface (not served), with the one call the callers make. */
public interface IAdListener extends IInterface {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
