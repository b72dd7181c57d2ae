/*
 * Binder view of one image: its Uri, scale, height and width, and the image itself wrapped in an
 * IObjectWrapper.
 */
package ads.bridge;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IImageInfo extends IInterface {
	double getScale() throws RemoteException;
	Uri getUri() throws RemoteException;
	IObjectWrapper getImageWrapper() throws RemoteException;
	int getHeight() throws RemoteException;
	int getWidth() throws RemoteException;
}
