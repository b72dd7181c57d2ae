/*
 * Immutable value holder that reports one adapter's initialization state, description and latency
 * through AdapterStatus by returning the constructor arguments unchanged.
 */
package ads.bridge;

import com.google.android.gms.ads.initialization.AdapterStatus;

public final class AdapterStatusImpl implements AdapterStatus {

    public final State state;

    public final String description;

    public final int latency;

    /**
     * No argument is checked, so a null state or description reaches callers of the getters as is.
     */
    public AdapterStatusImpl(AdapterStatus.State state, String description, int latency) {
        this.state = state;
        this.description = description;
        this.latency = latency;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final AdapterStatus.State getInitializationState() {
        return state;
    }

    @Override
    public final int getLatency() {
        return latency;
    }
}
