package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** Stand-in for the Google Mobile Ads AdChoices info interface (not served): its text and image binders. */
public interface NativeAdData extends IInterface {
    String getText() throws RemoteException;

    List getImages() throws RemoteException;
}
