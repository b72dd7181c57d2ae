/*
 * Decodes incoming full-screen content callback transactions and forwards them to the
 * FullScreenContentCallback held by the subclass. Codes 1 through 5 map to failed-to-show, showed,
 * dismissed, impression and clicked; each ends with writeNoException and returns true.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Stub implementation of the FullScreenContentCallbackInterface. */
public abstract class FullScreenContentCallbackStub extends RemoteStubBase implements FullScreenContentCallbackInterface {

    public FullScreenContentCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                // The error parcel is read from the data before the null check, so it is consumed
                // even when no callback is set.
                AdErrorParcel adErrorParcel = ParcelUtils.readParcelable(data, AdErrorParcel.CREATOR);
                // The cast assumes every instance is a FullScreenContentCallbackWrapper; any other
                // subclass would fail here with a ClassCastException.
                FullScreenContentCallback fullScreenContentCallback = ((FullScreenContentCallbackWrapper) this).callback;
                // A null callback still leaves the transaction handled: the switch breaks and the
                // reply gets writeNoException.
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(adErrorParcel.toAdError());
                    break;
                }
                break;
            }
            case 2: {
                FullScreenContentCallback fullScreenContentCallback =
                        ((FullScreenContentCallbackWrapper) this).callback;
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                    break;
                }
                break;
            }
            case 3: {
                FullScreenContentCallback fullScreenContentCallback =
                        ((FullScreenContentCallbackWrapper) this).callback;
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                    break;
                }
                break;
            }
            case 4: {
                FullScreenContentCallback fullScreenContentCallback =
                        ((FullScreenContentCallbackWrapper) this).callback;
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdImpression();
                    break;
                }
                break;
            }
            case 5: {
                FullScreenContentCallback fullScreenContentCallback =
                        ((FullScreenContentCallbackWrapper) this).callback;
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdClicked();
                    break;
                }
                break;
            }
            // Unknown codes return false before anything is written to the reply.
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
