package ads.banner;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ads.core.ConfigManager;
import ads.core.ListenerManager;
import ads.core.NativeOptions;
import ads.mediation.AdError;
import ads.mediation.AdUnit;
import app.ads2.AdSdkFacade;
import mediation.MediationListener;

/**
 * Gives access to the initialisation state and stored settings of the SDK.
 */
public final class SdkManager {

	// Contains the stored settings of the SDK.
	public SdkSettings store;

	// Shared instance.
	public static SdkManager instance;

	/**
	 * Shared instance of this class, created on first use.
	 *
	 * @return Shared SdkManager instance.
	 */
	public synchronized static SdkManager getInstance() {
		// getInstance is synchronized, so concurrent first calls cannot each create an instance.
		if (instance == null) {
			instance = new SdkManager();
		}
		return instance;
	}

	/**
	 * Check whether the SDK has been initialised.
	 *
	 * @return True if the SDK has been initialised, false otherwise.
	 */
	public boolean isInitialised() {
		return this.getInitState() == InitState.SUCCESS;
	}

	/**
	 * Check the state of initialisation for the SDK
	 */
	public InitState getInitState() {
		// Returns DISABLED when the client or its listener manager is absent, so callers need no
		// null checks.
		ConfigManager manager = AdSdkFacade.getClient();
		if (null != manager) {
			if (null != manager.listenerManager) {
				return manager.listenerManager.initState;
			}
		}
		return InitState.DISABLED;
	}

	/**
	 * Look up the settings object for the SDK, creating it on first use.
	 *
	 * @return SdkSettings instance.
	 */
	public SdkSettings getConfig() {
		// Created on first use. Later calls return the same store unless the field is replaced.
		if (this.store == null) {
			this.store = new SdkSettings();
		}
		return this.store;
	}

	/**
	 * Used to show an interstitial ad if one has been loaded for the current
	 * placement.
	 *
	 * @param activity
	 *            Instance of the parent activity.
	 *
	 * @param placement
	 *            The name of the placement from which to show the ad.
	 *
	 * @param listener
	 *            Callback listener for interstitial ad callbacks.
	 */
	public void showInterstitial(Activity activity, String placement, MediationListener listener) {
		placement = AdSdkFacade.validatePlacement(placement);
		if (this.isInterstitialReady(activity, placement)) {
			// Type code 1 is shared by the interstitial load, readiness check and show.
			AdSdkFacade.getClient().showAd(activity, 1, placement, null, listener);
		} else {
			// Not ready, including not initialised, reports display failure 200 to the listener
			// instead of throwing.
			AdSdkFacade.notifyAdFailedToDisplay(listener, new AdError(200, "No ad has been loaded for placement"));
		}
	}
	
	/**
	 * Request an interstitial ad for a given placement. The result is
	 * reported via the listener.
	 *
	 * @param activity
	 *            Instance of the parent activity.
	 *
	 * @param placement
	 *            The name of the placement from which the ad will be shown.
	 *
	 * @param listener
	 *            Callback listener for interstitial ad callbacks.
	 */
	public void loadInterstitial(Activity activity, String placement, MediationListener listener) {
		// Before initialisation, error 10 goes to the listener and the client is never contacted.
		if (!this.isInitialised()) {
			AdSdkFacade.notifyAdFailedToLoad(listener, new AdError(10, "Adwell not initialised"));
			return;
		}
		placement = AdSdkFacade.validatePlacement(placement);
		AdSdkFacade.getClient().loadAd(activity, 1, placement, listener);
	}

	/**
	 * Request a rewarded ad for a given placement. The result is reported
	 * via the listener.
	 *
	 * @param activity
	 *            Instance of the parent activity.
	 *
	 * @param placement
	 *            The name of the placement from which the ad will be shown.
	 *
	 * @param listener
	 *            Callback listener for rewarded ad callbacks.
	 */
	public void loadRewarded(Activity activity, String placement, MediationListener listener) {
		if (!this.isInitialised()) {
			AdSdkFacade.notifyAdFailedToLoad(listener, new AdError(10, "Adwell not initialised"));
			return;
		}
		placement = AdSdkFacade.validatePlacement(placement);
		AdSdkFacade.getClient().loadAd(activity, 3, placement, listener);
	}


	/**
	 * Uses the same initialisation guard as the other loads. Native requests use type code 4 and
	 * carry their options.
	 */
	public void loadNative(Activity activity, String placement, NativeOptions options, MediationListener listener) {
		if (!this.isInitialised()) {
			AdSdkFacade.notifyAdFailedToLoad(listener, new AdError(10, "Adwell not initialised"));
			return;
		}
		placement = AdSdkFacade.validatePlacement(placement);
		AdSdkFacade.getClient().loadNativeAd(activity, 4, placement, options, listener);
	}

	/**
	 * Used to show a rewarded ad if one has been loaded for the current
	 * placement.
	 *
	 * @param activity
	 *            Instance of the parent activity.
	 *
	 * @param placement
	 *            The name of the placement from which to show the ad.
	 *
	 * @param listener
	 *            Callback listener for rewarded ad callbacks.
	 */
	public void showRewarded(final Activity activity, String placement,
			final MediationListener listener) {
		placement = AdSdkFacade.validatePlacement(placement);
		// Readiness comes from hasLoadedAd, which checks type code 3, the same code used to show.
		if (this.hasLoadedAd(activity, placement)) {
			AdSdkFacade.getClient().showAd(activity, 3, placement, null, listener);
		} else {
			AdSdkFacade.notifyAdFailedToDisplay(listener, new AdError(200, "No ad has been loaded for placement"));
		}
	}

	/**
	 * Easy check to see if a an interstitial ad is ready to be shown.
	 *
	 * @param activity
	 *            Instance of the parent activity.
	 *
	 * @param placement
	 *            The name of the placement to check.
	 *
	 * @return True if an interstitial ad is ready to be viewed, false
	 *         otherwise.
	 */
	public boolean isInterstitialReady(Activity activity, String placement) {
		if (!this.isInitialised()) {
			return false;
		}
		placement = AdSdkFacade.validatePlacement(placement);
		boolean res = AdSdkFacade.getClient().isAdReady(activity, 1, placement);
		return res;
	}

	/**
	 * Easy check to see if a rewarded ad is ready to be shown.
	 *
	 * @param activity
	 *            Instance of the parent activity.
	 *
	 * @param placement
	 *            The name of the placement to check.
	 *
	 * @return True if a rewarded ad is ready to be viewed, false otherwise.
	 */
	public boolean hasLoadedAd(Activity activity, String placement) {
		// Returns false before initialisation without touching the client.
		if (!this.isInitialised()) {
			return false;
		}
		placement = AdSdkFacade.validatePlacement(placement);
		return AdSdkFacade.getClient().isAdReady(activity, 3, placement);
	}

	/**
	 * Stores the privacy flags of the settings in the SDK's preferences file.
	 */
	public void savePrivacySettings(Context context) {
		SdkSettings settings = getConfig();
		context.getSharedPreferences("TAPDAQ", Context.MODE_PRIVATE).edit()
				.putInt("consentStatus", settings.consentStatus.value)
				.putInt("userConsent", settings.userConsent.value)
				.putInt("ageRestriction", settings.ageRestriction.value)
				.putInt("childDirected", settings.childDirected.value)
				.putInt("adTracking", settings.adTracking.value)
				.putString("consentData", settings.consentData)
				.apply();
	}

	/**
	 * Acts only when initialised, and throws NullPointerException if the listener manager or any
	 * stored ad is null. The loop runs over a copy of the shared ads map, not the live map.
	 */
	public final void releaseAds(Context appContext) {
		if (this.isInitialised()) {
			Objects.requireNonNull(AdSdkFacade.getClient().listenerManager);
			List<AdUnit> ads = new ArrayList<>(ListenerManager.ads.values());
			for (AdUnit ad : ads) {
				Objects.requireNonNull(ad);
			}
		}
	}
}
