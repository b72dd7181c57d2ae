package ads.bridge;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Remote listener for a click url and image uris.
 */
public interface UrlListListener extends IInterface {
    /**
     * Each call may cross a process boundary, so both methods declare RemoteException.
     */
    void setClickUrl(String clickUrl) throws RemoteException;

    void setImageUris(List<Uri> imageUris) throws RemoteException;
}
