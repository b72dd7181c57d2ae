package ads.bridge;

import android.os.RemoteException;

import util.ParcelWriter;

public final class RemoteCallRunnable implements Runnable {
	public final RemoteHolder holder;

	public RemoteCallRunnable(RemoteHolder remoteHolder) {
		holder = remoteHolder;
	}

	@Override
	public final void run() {
		try {
			// Only RemoteException is caught and logged. Any other exception propagates to the
			// thread running this.
			holder.remote.execute();
		} catch (RemoteException e) {
			ParcelWriter.logError("#007 Could not call remote method.", e);
		}
	}
}
