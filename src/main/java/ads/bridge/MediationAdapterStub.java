/*
 * Server side of the IMediationAdapter Binder interface. dispatchTransaction decodes each
 * transaction code, reads that code's arguments from the request parcel in wire order, calls the
 * adapter method for that code and writes the reply. Listener binders become
 * IMediationAdapterListener objects by first asking for a same-process implementation and
 * otherwise wrapping them in MediationAdapterListenerProxy. Each handled code writes
 * writeNoException before any result value, and a code with no case returns false.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class MediationAdapterStub extends RemoteStubBase implements IMediationAdapter {
	public MediationAdapterStub() {
		super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
		// Both start null and stay null when the caller sends a null binder, so the adapter method
		// then receives null.
		IAdapterInitializationCallback iAdapterInitializationCallback = null;
		IMediationAdapterListener iMediationAdapterListener = null;
		switch (code) {
			case 1: {
				// Wire order for initialize: context binder, AdRequestInfoParcel, AdRequestParcel,
				// a string, then the listener binder; reordering these reads breaks decoding.
				IObjectWrapper context = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				AdRequestInfoParcel adRequestInfoParcel = ParcelUtils.readParcelable(parcel, AdRequestInfoParcel.CREATOR);
				AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
				String str = parcel.readString();
				IBinder readStrongBinder = parcel.readStrongBinder();
				if (readStrongBinder != null) {
					// queryLocalInterface yields the object itself when the caller is in this
					// process, so calls skip Binder; any other binder is wrapped for cross-process
					// calls.
					IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
					if (queryLocalInterface instanceof IMediationAdapterListener) {
						iMediationAdapterListener = (IMediationAdapterListener) queryLocalInterface;
					} else {
						// A new proxy is built on every transaction; nothing is cached between
						// calls.
						iMediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
					}
				}
				initialize(context, adRequestInfoParcel, adRequestParcel, str, iMediationAdapterListener);
				// initialize returns nothing, so the reply carries only the no-exception header.
				parcel2.writeNoException();
				return true;
			}
			case 2:
				// The result follows writeNoException because the caller reads the exception
				// header first.
				IInterface bannerView = getBannerView();
				parcel2.writeNoException();
				ParcelUtils.writeStrongInterface(parcel2, bannerView);
				return true;
			case 3: {
				// Banner loading reads the case 1 fields minus the AdRequestInfoParcel.
				IObjectWrapper context = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
				String str = parcel.readString();
				IBinder readStrongBinder = parcel.readStrongBinder();
				if (readStrongBinder != null) {
					IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
					if (queryLocalInterface instanceof IMediationAdapterListener) {
						iMediationAdapterListener = (IMediationAdapterListener) queryLocalInterface;
					} else {
						iMediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
					}
				}
				loadBannerAd(context, adRequestParcel, str, iMediationAdapterListener);
				parcel2.writeNoException();
				return true;
			}
			case 4:
				// Codes 4, 5, 8, 9 and 12 read no arguments and reply with only the no-exception
				// header.
				destroy();
				parcel2.writeNoException();
				return true;
			case 5:
				pause();
				parcel2.writeNoException();
				return true;
			case 6: {
				// Same layout as case 1 with a second string read before the listener binder.
				IObjectWrapper context = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				AdRequestInfoParcel adRequestInfoParcel = ParcelUtils.readParcelable(parcel, AdRequestInfoParcel.CREATOR);
				AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
				String str = parcel.readString();
				String str2 = parcel.readString();
				IBinder readStrongBinder = parcel.readStrongBinder();
				if (readStrongBinder != null) {
					IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
					if (queryLocalInterface instanceof IMediationAdapterListener) {
						iMediationAdapterListener = (IMediationAdapterListener) queryLocalInterface;
					} else {
						iMediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
					}
				}
				// The two strings fill the fourth and fifth parameters in the order they were
				// read.
				loadInterstitialAd(context, adRequestInfoParcel, adRequestParcel, str, str2, iMediationAdapterListener);
				parcel2.writeNoException();
				return true;
			}
			case 7: {
				// Rewarded loading uses the banner layout with two strings before the listener
				// binder.
				IObjectWrapper context = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
				String str = parcel.readString();
				String str2 = parcel.readString();
				IBinder readStrongBinder = parcel.readStrongBinder();
				if (readStrongBinder != null) {
					IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
					if (queryLocalInterface instanceof IMediationAdapterListener) {
						iMediationAdapterListener = (IMediationAdapterListener) queryLocalInterface;
					} else {
						iMediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
					}
				}
				loadRewardedAd(context, adRequestParcel, str, str2, iMediationAdapterListener);
				parcel2.writeNoException();
				return true;
			}
			case 8:
				showInterstitial();
				parcel2.writeNoException();
				return true;
			case 9:
				resume();
				parcel2.writeNoException();
				return true;
			case 10:
				// Reads follow parameter order: context, request, string, tracking listener
				// binder, string; the tracking listener goes through ITrackingListener.asInterface
				// rather than the inline blocks used for adapter listeners.
				loadNativeAd(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR), parcel.readString(), ITrackingListener.asInterface(parcel.readStrongBinder()), parcel.readString());
				parcel2.writeNoException();
				return true;
			case 11:
				// Only a request parcel and a string arrive here, with no context or listener.
				loadSplashAd(ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR), parcel.readString());
				parcel2.writeNoException();
				return true;
			case 12:
				stopRequests();
				parcel2.writeNoException();
				return true;
			case 13:
				boolean isInitialized = isInitialized();
				parcel2.writeNoException();
				// The boolean travels as an int: 1 for true, 0 for false.
				parcel2.writeInt(isInitialized ? 1 : 0);
				return true;
			case 14: {
				IObjectWrapper context = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
				String str = parcel.readString();
				String str2 = parcel.readString();
				IBinder readStrongBinder = parcel.readStrongBinder();
				if (readStrongBinder != null) {
					IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
					if (queryLocalInterface instanceof IMediationAdapterListener) {
						iMediationAdapterListener = (IMediationAdapterListener) queryLocalInterface;
					} else {
						iMediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
					}
				}
				// Arguments are evaluated left to right, so the NativeAdOptionsParcel and the
				// string list are read after the listener binder, as on the wire.
				loadNativeAdMapper(context,
						adRequestParcel,
						str, str2,
						iMediationAdapterListener,
						ParcelUtils.readParcelable(parcel, NativeAdOptionsParcel.CREATOR),
						parcel.createStringArrayList());
				parcel2.writeNoException();
				return true;
			}
			case 15:
			case 16:
				// Not supported here: always replies with a null binder.
				parcel2.writeNoException();
				ParcelUtils.writeStrongInterface(parcel2, null);
				return true;
			case 17:
				// Parcelable results use writeParcelableValue, while the binder results of codes
				// 2, 24, 26, 27 and 36 use writeStrongInterface.
				Parcelable versionInfo = getVersionInfo();
				parcel2.writeNoException();
				ParcelUtils.writeParcelableValue(parcel2, versionInfo);
				return true;
			case 18:
				Parcelable sdkVersion = getSdkVersion();
				parcel2.writeNoException();
				ParcelUtils.writeParcelableValue(parcel2, sdkVersion);
				return true;
			case 19:
				Parcelable adapterInfo = getAdapterInfo();
				parcel2.writeNoException();
				ParcelUtils.writeParcelableValue(parcel2, adapterInfo);
				return true;
			case 20:
				// The two strings are read in the order of setRequestInfo's string parameters.
				setRequestInfo(ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR), parcel.readString(), parcel.readString());
				parcel2.writeNoException();
				return true;
			case 21:
				setContext(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
				parcel2.writeNoException();
				return true;
			case 22:
				// Always answers false.
				parcel2.writeNoException();
				// 0 is the same false encoding case 13 uses.
				parcel2.writeInt(0);
				return true;
			case 23:
				// The string list is read last, after both binders, matching argument order.
				setListeners(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), ITrackingListener.asInterface(parcel.readStrongBinder()), parcel.createStringArrayList());
				parcel2.writeNoException();
				return true;
			case 24:
				IInterface nativeAdView = getNativeAdView();
				parcel2.writeNoException();
				ParcelUtils.writeStrongInterface(parcel2, nativeAdView);
				return true;
			case 25:
				// Any nonzero int counts as true, the counterpart of case 13's 1/0 encoding.
				setImmersive(parcel.readInt() != 0);
				parcel2.writeNoException();
				return true;
			case 26:
				IInterface adapterSdkVersion = getAdapterSdkVersion();
				parcel2.writeNoException();
				ParcelUtils.writeStrongInterface(parcel2, adapterSdkVersion);
				return true;
			case 27:
				IInterface nativeAdViewDelegate = getNativeAdViewDelegate();
				parcel2.writeNoException();
				ParcelUtils.writeStrongInterface(parcel2, nativeAdViewDelegate);
				return true;
			case 28: {
				// showRewardedAd uses the banner layout: context, request, one string, listener
				// binder.
				IObjectWrapper context = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
				String str = parcel.readString();
				IBinder readStrongBinder = parcel.readStrongBinder();
				if (readStrongBinder != null) {
					IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
					if (queryLocalInterface instanceof IMediationAdapterListener) {
						iMediationAdapterListener = (IMediationAdapterListener) queryLocalInterface;
					} else {
						iMediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
					}
				}
				showRewardedAd(context, adRequestParcel, str, iMediationAdapterListener);
				parcel2.writeNoException();
				return true;
			}
			case 30:
				// Only one IObjectWrapper binder is read, and no reply value follows.
				setVideoInfo(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
				parcel2.writeNoException();
				return true;
			case 31: {
				IObjectWrapper context = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				IBinder readStrongBinder = parcel.readStrongBinder();
				if (readStrongBinder != null) {
					// Same local-or-remote choice as the listener blocks, but for
					// IAdapterInitializationCallback, wrapped in AdapterInitializationCallbackStub
					// when not local.
					IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
					if (queryLocalInterface instanceof IAdapterInitializationCallback) {
						iAdapterInitializationCallback = (IAdapterInitializationCallback) queryLocalInterface;
					} else {
						iAdapterInitializationCallback = new AdapterInitializationCallbackStub(readStrongBinder);
					}
				}
				// The AdapterStatusParcel list comes last on the wire, after the callback binder.
				initializeAdapters(context, iAdapterInitializationCallback, parcel.createTypedArrayList(AdapterStatusParcel.CREATOR));
				parcel2.writeNoException();
				return true;
			}
			case 32: {
				IObjectWrapper context = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
				String str = parcel.readString();
				IBinder readStrongBinder = parcel.readStrongBinder();
				if (readStrongBinder != null) {
					IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
					if (queryLocalInterface instanceof IMediationAdapterListener) {
						iMediationAdapterListener = (IMediationAdapterListener) queryLocalInterface;
					} else {
						iMediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
					}
				}
				// App open loading uses the banner layout with its own listener.
				loadAppOpenAd(context, adRequestParcel, str, iMediationAdapterListener);
				parcel2.writeNoException();
				return true;
			}
			case 33:
				Parcelable versionInfoParcel = getVersionInfoParcel();
				parcel2.writeNoException();
				ParcelUtils.writeParcelableValue(parcel2, versionInfoParcel);
				return true;
			case 34:
				Parcelable sdkVersionParcel = getSdkVersionParcel();
				parcel2.writeNoException();
				ParcelUtils.writeParcelableValue(parcel2, sdkVersionParcel);
				return true;
			case 35: {
				IObjectWrapper context = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
				// Native ad view loading uses the interstitial layout: context, request info,
				// request, two strings, listener binder.
				AdRequestInfoParcel adRequestInfoParcel = ParcelUtils.readParcelable(parcel, AdRequestInfoParcel.CREATOR);
				AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
				String str = parcel.readString();
				String str2 = parcel.readString();
				IBinder readStrongBinder = parcel.readStrongBinder();
				if (readStrongBinder != null) {
					IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
					if (queryLocalInterface instanceof IMediationAdapterListener) {
						iMediationAdapterListener = (IMediationAdapterListener) queryLocalInterface;
					} else {
						iMediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
					}
				}
				loadNativeAdView(context, adRequestInfoParcel, adRequestParcel, str, str2, iMediationAdapterListener);
				parcel2.writeNoException();
				return true;
			}
			case 36:
				IInterface adapterListener = getAdapterListener();
				parcel2.writeNoException();
				ParcelUtils.writeStrongInterface(parcel2, adapterListener);
				return true;
			case 37:
				setNativeAdViewDelegate(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
				parcel2.writeNoException();
				return true;
			// A code with no case here is left unhandled by returning false, with nothing written
			// to the reply.
			default:
				return false;
		}
	}
}
