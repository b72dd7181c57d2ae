package ads.core;

import android.app.Activity;

import java.util.List;

import ads.mediation.AdError;
import ads.mediation.AdUnit;

/**
 * Stand-in for the Tapdaq SDK's adapter loader, which no registry serves. There is no ad network
 * behind it, so every load reports failure 130 to the callback.
 */
public class AdapterManager {

    public interface Callback {
        void onFailed(AdError error);
    }

    public void load(Activity activity, String placement, int adType, List<AdUnit> adapters, Callback callback) {
        callback.onFailed(new AdError(130, "Network(s) failed to load ad"));
    }
}
