/*
 * Delivers a load failure to the holder's ad listener when run, converting the AdRequest.ErrorCode
 * to an int through AdsLogger.errorCodeToInt; a RemoteException from the listener is logged and
 * not rethrown.
 */
package ads.bridge;

import android.os.RemoteException;

import com.google.ads.AdRequest;

import util.AdsLogger;

/**
 * Runnable that notifies the listener that the ad failed to load.
 */
public final class ErrorCodeRunnable implements Runnable {
    public final AdHolder adHolder;
    public final AdRequest.ErrorCode errorCode;

    public ErrorCodeRunnable(AdHolder adHolder, AdRequest.ErrorCode errorCode) {
        this.adHolder = adHolder;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        try {
            this.adHolder.adListener.onAdFailedToLoad(AdsLogger.errorCodeToInt(this.errorCode));
        } catch (RemoteException e) {
            AdsLogger.logError("#007 Could not call remote method.", e);
        }
    }
}
