package ads.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.banner.InitState;
import ads.mediation.AdError;
import ads.mediation.AdUnit;
import mediation.MediationAdapter;

/**
 * Stand-in for the Tapdaq SDK's initialisation listener, which no registry serves. It holds the
 * SDK's init state (DISABLED until an init runs), the adapters still starting up and the ad units
 * by adapter id; it becomes the state of the MediationAdapter it wraps, and when every pending
 * adapter is ready it reports success to that adapter.
 */
public class ListenerManager {

    public interface InitCallback {
        void onInitComplete(Activity activity, Object result);
    }

    public static Map<Integer, AdUnit> ads = new HashMap<>();

    public InitState initState = InitState.DISABLED;
    public Set<String> pendingAdapters = new HashSet<>();
    public final MediationAdapter adapter;
    public InitCallback callback = new InitCallback() {
        @Override
        public void onInitComplete(Activity activity, Object result) {
            adapter.dispatchResult(activity, null);
        }
    };

    public ListenerManager(MediationAdapter adapter) {
        this.adapter = adapter;
        adapter.listenerManager = this;
    }

    public List<AdUnit> getAds(Activity activity, int adType) {
        return new ArrayList<>(ads.values());
    }

    public void onInitFailure(Activity activity, int adapterId, AdError error) {
    }
}
