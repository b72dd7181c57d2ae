/*
 * Receives binder transactions for the app-open full-screen content callback and turns each
 * transaction code into a call on the FullScreenContentCallback held by the concrete object. Codes
 * 1 to 5 map to showed, dismissed, failed to show, impression and clicked. Code 3 first reads an
 * ad error parcel from the incoming data. Unknown codes return false so the base class can deal
 * with them.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class AppOpenFullScreenContentCallbackStub extends RemoteStubBase implements FullScreenCallbackInterface {

    public AppOpenFullScreenContentCallbackStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // The cast requires every concrete subclass to be a FullScreenCallbackHolder; any
                // other subclass throws ClassCastException here.
                FullScreenContentCallback callback = ((FullScreenCallbackHolder) this).callback;
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
                break;
            case 2:
                callback = ((FullScreenCallbackHolder)this).callback;
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
                break;
            case 3:
                // The error is read before the null check, so the parcel is consumed even when no
                // callback is set.
                AdErrorParcel error = ParcelUtils.readParcelable(data, AdErrorParcel.CREATOR);
                callback = ((FullScreenCallbackHolder)this).callback;
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(error.toAdError());
                }
                break;
            case 4:
                callback = ((FullScreenCallbackHolder)this).callback;
                if (callback != null) {
                    callback.onAdImpression();
                }
                break;
            case 5:
                callback = ((FullScreenCallbackHolder)this).callback;
                if (callback != null) {
                    callback.onAdClicked();
                }
                break;
            default:
                return false;
        }
        // The no-exception marker is written only for handled codes, and only after the callback
        // returns.
        reply.writeNoException();
        return true;
    }
}
