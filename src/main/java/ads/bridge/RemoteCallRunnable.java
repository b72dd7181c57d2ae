/*
 * Runnable that calls holder.remote.execute(), reading the field on each run, and logs a
 * RemoteException instead of letting it reach the thread running it.
 */
package ads.bridge;

import android.os.RemoteException;

import util.AdsLogger;

public final class RemoteCallRunnable implements Runnable {
	public final RemoteHolder holder;

	public RemoteCallRunnable(RemoteHolder remoteHolder) {
		holder = remoteHolder;
	}

	@Override
	public final void run() {
		try {
			holder.remote.execute();
		} catch (RemoteException e) {
			AdsLogger.logError("#007 Could not call remote method.", e);
		}
	}
}
