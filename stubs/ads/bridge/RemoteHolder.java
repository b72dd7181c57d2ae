package ads.bridge;

import android.os.RemoteException;

/** Stand-in for the Google Mobile Ads remote call holder (not served): the one remote call to run. */
public final class RemoteHolder {
    public final Call remote;

    public RemoteHolder(Call remote) {
        this.remote = remote;
    }

    public interface Call {
        void execute() throws RemoteException;
    }
}
