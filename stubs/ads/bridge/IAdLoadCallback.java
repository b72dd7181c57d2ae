package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the Google Mobile Ads mediation native load callback interface (not served), with the calls the callers make. */
public interface IAdLoadCallback extends IInterface {
    void onAdLoaded(IUnifiedNativeAdMapper mapper) throws RemoteException;

    void onAdFailedToLoad(AdErrorParcel error) throws RemoteException;

    void onAdFailedToLoadMessage(String message) throws RemoteException;
}
