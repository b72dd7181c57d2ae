package adapters;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Tapdaq SDK's list of known ad networks, which no registry serves; it knows one
 * network, AdMob, with id 0.
 */
public class AdapterRegistry {
    public static List<AdapterInfo> adapters = Arrays.asList(new AdapterInfo(0, "AdMob", null));

    public static AdapterInfo getAdapterInfo(int index) {
        return adapters.get(index);
    }

    public static String nameOf(int adapterId) {
        for (AdapterInfo info : adapters) {
            if (info.id == adapterId) return info.name;
        }
        return "Unknown";
    }
}
