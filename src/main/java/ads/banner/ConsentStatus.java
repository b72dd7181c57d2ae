/*
 * Three-state consent flag with a fixed int code, which savePrivacySettings stores in preferences.
 */
package ads.banner;

/**
 * Type of Consent
 */
public enum ConsentStatus {

    /**
     * False consent status
     */
    FALSE(0),
    /**
     * True consent status
     */
    TRUE(1),
    /**
     * Unknown consent status (default)
     */
    UNKNOWN(2);

    public int value;

    ConsentStatus(int value) {
        this.value = value;
    }

    /**
     * Inverse of value; any code other than 0 or 1, for example -1 or 5, maps to UNKNOWN.
     */
    public static ConsentStatus fromValue(int value) {
        switch (value) {
            case 0:
                return FALSE;
            case 1:
                return TRUE;
            default:
                return UNKNOWN;
        }
    }

    @Override
    public String toString() {
    	// The text is chosen from the int code, so it follows the same mapping as fromValue.
    	switch (value) {
    		case 0:
    			return "false";
    		case 1:
    			return "true";
			default:
				return "unknown";
			}
   }
}
