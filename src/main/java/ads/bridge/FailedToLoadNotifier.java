/*
 * Runnable that tells the owning stub's listener the load failed, passing 1 to onAdFailedToLoad.
 */
package ads.bridge;

import android.os.RemoteException;

import util.AdsLogger;

public final class FailedToLoadNotifier implements Runnable {
	public final LightweightAdFailureStub owner;

	public FailedToLoadNotifier(LightweightAdFailureStub lightweightAdFailureStub) {
		owner = lightweightAdFailureStub;
	}

	@Override
	public final void run() {
		// Read when run, not when built, so a listener set after posting still gets the call; with
		// none set nothing happens.
		IAdListener listener = owner.listener;
		if (listener != null) {
			try {
				listener.onAdFailedToLoad(1);
			} catch (RemoteException e) {
				AdsLogger.logError("Could not notify onAdFailedToLoad event.", e);
			}
		}
	}
}
