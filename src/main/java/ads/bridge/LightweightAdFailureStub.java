/*
 * Ad manager that can never load: loadAd logs why, posts a FailedToLoadNotifier to the main thread
 * and returns false at once, so the failure reaches the stored listener later. setAdListener is
 * the only setter that keeps state. Every other setter and lifecycle call does nothing, and every
 * getter answers null or false.
 */
package ads.bridge;

import util.AdsLogger;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class LightweightAdFailureStub extends AdManagerStub {
	/**
	 * Set only by setAdListener and read later by FailedToLoadNotifier on the main thread; while
	 * null, the failure goes unreported.
	 */
	public IAdListener listener;

	@Override
	public final boolean loadAd(AdRequestParcel adRequestParcel) {
		AdsLogger.logInfo("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
		// Posting keeps the listener call out of loadAd itself; each loadAd call posts one more
		// notifier, so two loads give two failure callbacks.
		ThreadUtils.MAIN_HANDLER.post(new FailedToLoadNotifier(this));
		return false;
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void setContext(IObjectWrapper objectWrapper) {
	}

	@Override
	public final void setMuted(boolean muted) {
	}

	@Override
	public final String getMediationAdapterClassName() {
		return null;
	}

	@Override
	public final IObjectWrapper getContext() {
		return null;
	}

	@Override
	public final boolean isLoading() {
		return false;
	}

	@Override
	public final void setAdMetadata(AdMetadataParcel adMetadataParcel) {
	}

	@Override
	public final void setAdShownListener(IAdShownListener iAdShownListener) {
	}

	@Override
	public final IResponseInfo getResponseInfo() {
		return null;
	}

	@Override
	public final void setAppEventListener(AppOpenOrientationParams appOpenOrientationParams) {
	}

	@Override
	public final void setVideoControllerListener(IVideoController iVideoController) {
	}

	@Override
	public final void setImmersiveMode(boolean immersiveMode) {
	}

	@Override
	public final void setVideoOptions(VideoOptionsParcel videoOptionsParcel) {
	}

	@Override
	public final void setAdSize(AdSizeParcel adSizeParcel) {
	}

	@Override
	public final void setFullScreenListener(IFullScreenContentListener iFullScreenContentListener) {
	}

	@Override
	public final void sendCommand(AdRequestParcel adRequestParcel, ICommandCallback iCommandCallback) {
	}

	@Override
	public final void setAdRequest(AdRequestInfoParcel adRequestInfoParcel) {
	}

	@Override
	public final void destroy() {
	}

	@Override
	public final AdInfoParcel getAdInfo() {
		return null;
	}

	@Override
	public final IAdListener getAdListener() {
		return null;
	}

	@Override
	public final void setAdListener(IAdListener iAdListener) {
		// Replaces any earlier listener; passing null silences later failure notices.
		listener = iAdListener;
	}

	@Override
	public final void stop() {
	}

	@Override
	public final IVideoController getVideoController() {
		return null;
	}

	@Override
	public final AdRequestInfoParcel getAdRequest() {
		return null;
	}
}
