/*
 * Relays a mediation adapter's native ad load result to a remote IAdLoadCallback and logs any
 * RemoteException instead of rethrowing it. Failures reach onAdFailedToLoad with the value of
 * adError.zza(). A plain failure message is first wrapped as an AdError with code 0 and domain
 * "undefined". A null success is reported as a failure message, and a real mapper is wrapped in
 * UnifiedNativeAdMapperWrapper and passed to onAdLoaded.
 */
package ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import util.AdsLogger;

public final class AdLoadCallbackAdapter implements MediationAdLoadCallback {
	public final IAdLoadCallback listener;
	public final IMediationAdapterListener adapterListener;

	public AdLoadCallbackAdapter(IAdLoadCallback loadCallback, IMediationAdapterListener adapterListener) {
		listener = loadCallback;
		this.adapterListener = adapterListener;
	}

	@Override
	public final void onFailure(AdError adError) {
		try {
			listener.onAdFailedToLoad(adError.zza());
		} catch (RemoteException e) {
			AdsLogger.logError("", e);
		}
	}

	@Override
	public final Object onSuccess(Object obj) {
		// A non-null object that is not a UnifiedNativeAdMapper makes this cast throw
		// ClassCastException before any callback runs.
		UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
		if (unifiedNativeAdMapper == null) {
			AdsLogger.logWarning("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
			try {
				listener.onAdFailedToLoadMessage("Adapter returned null.");
				return null;
			} catch (RemoteException e) {
				AdsLogger.logError("", e);
				return null;
			}
		} else {
			try {
				listener.onAdLoaded(new UnifiedNativeAdMapperWrapper(unifiedNativeAdMapper));
			} catch (RemoteException e) {
				AdsLogger.logError("", e);
			}
			// Returned even when onAdLoaded threw, because that exception is only logged; the
			// adapter gets a NativeAdAdapter bound to adapterListener.
			return new NativeAdAdapter(adapterListener);
		}
	}

	@Override
	public final void onFailure(String str) {
		onFailure(new AdError(0, str, "undefined"));
	}
}
