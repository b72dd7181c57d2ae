/*
 * Binder contract for an ad manager: lifecycle calls (resume, pause, stop, destroy), registration
 * of listeners and a video controller, setters for size, video options, metadata, context and
 * request, and queries such as isLoading, getAdInfo and getResponseInfo. Every method declares
 * RemoteException because an implementation may live in another process and any call may then fail
 * in transit.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IAdManager extends IInterface {
	IVideoController getVideoController() throws RemoteException;
	void setImmersiveMode(boolean isImmersiveModeEnabled) throws RemoteException;
	void setVideoOptions(VideoOptionsParcel videoOptionsParcel) throws RemoteException;
	IAdListener getAdListener() throws RemoteException;
	/**
	 * The listener set here is where load failures are delivered, as LightweightAdFailureStub
	 * shows by calling onAdFailedToLoad on it.
	 */
	void setAdListener(IAdListener adListener) throws RemoteException;
	AdInfoParcel getAdInfo() throws RemoteException;
	void setAdMetadata(AdMetadataParcel adMetadataParcel) throws RemoteException;
	void setAdShownListener(IAdShownListener adShownListener) throws RemoteException;
	void setAppEventListener(AppOpenOrientationParams appOpenOrientationParams) throws RemoteException;
	void setVideoControllerListener(IVideoController videoControllerListener) throws RemoteException;
	void setMuted(boolean muted) throws RemoteException;
	void setAdSize(AdSizeParcel adSizeParcel) throws RemoteException;
	void setFullScreenListener(IFullScreenContentListener fullScreenContentListener) throws RemoteException;
	void resume() throws RemoteException;
	void pause() throws RemoteException;
	void destroy() throws RemoteException;
	void stop() throws RemoteException;
	IObjectWrapper getContext() throws RemoteException;
	/**
	 * The context crosses Binder wrapped in an IObjectWrapper, the same form getContext returns.
	 */
	void setContext(IObjectWrapper contextNotNull) throws RemoteException;
	String getMediationAdapterClassName() throws RemoteException;
	IResponseInfo getResponseInfo() throws RemoteException;
	boolean isLoading() throws RemoteException;
	boolean loadAd(AdRequestParcel adRequestParcel) throws RemoteException;
	void sendCommand(AdRequestParcel adRequestParcel, ICommandCallback commandCallback) throws RemoteException;
	AdRequestInfoParcel getAdRequest() throws RemoteException;
	void setAdRequest(AdRequestInfoParcel adRequestParcel) throws RemoteException;
}
