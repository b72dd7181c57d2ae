/*
 * Converts a raw binder object into an INativeAdViewDelegate: null stays null, a same-process
 * object is cast directly, and any other binder is wrapped in NativeAdViewDelegateProxy.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

public final class NativeViewDelegateConverter implements Converter {
	public static final Converter INSTANCE = new NativeViewDelegateConverter();

	@Override
	public final Object convert(Object bind) {
		INativeAdViewDelegate nativeAdViewDelegate;

		if (bind == null) {
			nativeAdViewDelegate = null;
		} else {
			// The argument must be an IBinder; anything else fails this cast with
			// ClassCastException.
			IInterface localInterface = ((IBinder) bind).queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
			if (localInterface instanceof INativeAdViewDelegate) {
				nativeAdViewDelegate = (INativeAdViewDelegate) localInterface;
			} else {
				nativeAdViewDelegate = new NativeAdViewDelegateProxy((IBinder) bind);
			}
		}
		return nativeAdViewDelegate;
	}
}
