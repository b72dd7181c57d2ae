/*
 * Binder callback that receives one EventParcel per onEvent call.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

public interface IEventListener extends IInterface {
	void onEvent(EventParcel eventParcel) throws RemoteException;
}
