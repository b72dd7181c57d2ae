package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the Google Mobile Ads reward item interface (not served). */
public interface IRewardItem extends IInterface {
    String getType() throws RemoteException;

    int getAmount() throws RemoteException;
}
