package adextras;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;

/**
 * Stand-in for the Google Mobile Ads ad request builder internals (not served): collects network
 * extras by class, adapter extras by adapter class name and custom event extras by event class name.
 */
public final class ExtrasBuilder {
    public final HashMap<Class<? extends NetworkExtras>, NetworkExtras> networkExtras = new HashMap<>();
    public final Bundle adapterExtras = new Bundle();
    public final Bundle customEventExtras = new Bundle();

    public void addNetworkExtras(NetworkExtras extras) {
        networkExtras.put(extras.getClass(), extras);
    }

    public void addCustomEventExtras(Class<? extends CustomEvent> customEventClass, Bundle bundle) {
        customEventExtras.putBundle(customEventClass.getName(), bundle);
    }
}
