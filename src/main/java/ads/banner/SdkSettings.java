/*
 * Mutable holder for privacy flags, test and playback switches, the user id, extra data and
 * per-placement tags; every consent flag starts as UNKNOWN.
 */
package ads.banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings of the SDK: consent flags, user identifier and extra data.
 */
public class SdkSettings {

    // Whether the SDK has been initialised.
    public boolean initialised = false;

	public ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    public ConsentStatus ageRestriction = ConsentStatus.UNKNOWN;
    public ConsentStatus childDirected = ConsentStatus.UNKNOWN;
    public String consentData = null;
    public ConsentStatus userConsent = ConsentStatus.UNKNOWN;
    public ConsentStatus adTracking = ConsentStatus.UNKNOWN;

	public boolean testMode = false;
	public boolean autoReload = false;
	public boolean muted = false;

	public String userId;
	public boolean hasUserId;

	public Map<String, Object> extras = new HashMap<String, Object>();

	public Map<Integer, List<String>> placementTags = new HashMap<Integer, List<String>>();

	/**
	 * A user id counts only when hasUserId is set and the id is non-null and non-empty; setting
	 * userId alone is not enough.
	 */
	public boolean hasUserIdentifier() {
		return hasUserId && userId != null && !userId.isEmpty();
	}
}
