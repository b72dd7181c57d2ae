/*
 * Binder view of one ad response: its response id, mediation adapter class name and AdapterInfo
 * list.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IResponseInfo extends IInterface {
    List<AdapterInfo> getAdapters() throws RemoteException;
    String getMediationAdapterClassName() throws RemoteException;
    String getResponseId() throws RemoteException;
}
