/*
 * Returns the adapter status map given at construction without copying it. Later changes to the
 * map that was passed in therefore show through getAdapterStatusMap.
 */
package ads.bridge;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Map;

public final class InitializationStatusImpl implements InitializationStatus {
    public final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatusImpl(Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    @Override
    public final Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
