package adapters;

import ads.mediation.AdUnit;

/**
 * Stand-in for the Tapdaq SDK's adapter factory, which no registry serves: no network adapter is
 * built into this app, so it makes none and returns null.
 */
public class AdUnitFactory {
    public static AdUnit createAdUnit(AdapterInfo info) {
        return null;
    }
}
