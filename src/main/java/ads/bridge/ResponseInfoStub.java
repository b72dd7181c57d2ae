/*
 * Base for a same-process IResponseInfo, plus asResponseInfo, which turns a binder into an
 * IResponseInfo and maps a null binder to null.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ResponseInfoStub extends RemoteStubBase implements IResponseInfo {
	protected ResponseInfoStub() {
		super("com.google.android.gms.ads.internal.client.IResponseInfo");
	}

	public static IResponseInfo asResponseInfo(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}

		// A same-process implementation is returned as is; otherwise calls go through a new
		// ResponseInfoProxy.
		IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
		if (localInterface instanceof IResponseInfo) {
			return (IResponseInfo) localInterface;
		}

		return new ResponseInfoProxy(iBinder);
	}
}
