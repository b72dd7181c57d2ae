/*
 * Receives the remote metadata-changed callback over Binder and forwards it to a local
 * OnAdMetadataChangedListener. Transaction code 1 is the only code it handles; any other code
 * returns false as unhandled.
 */
package ads.bridge;

import android.os.Parcel;

import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;

/** Stub implementation of {@link AdMetadataListenerInterface}. */
public final class AdMetadataListenerStub extends RemoteStubBase implements AdMetadataListenerInterface {
    /**
     * May be null; incoming calls are then still acknowledged, but nobody is notified.
     */
    public final OnAdMetadataChangedListener listener;

    public AdMetadataListenerStub(final OnAdMetadataChangedListener listener) {
        super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        this.listener = listener;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        boolean hasBeenHandled = true;
        switch (code) {
            case 1:
                if (listener != null) {
                    listener.onAdMetadataChanged();
                }
                reply.writeNoException();
                break;
            default:
                hasBeenHandled = false;
                break;
        }
        return hasBeenHandled;
    }
}
