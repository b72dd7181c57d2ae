package tracking;

import ads.mediation.AdError;

/**
 * Stand-in for the Tapdaq SDK's per-network attempt record of an ad request, which no registry
 * serves: whether it was used, whether it finished, and its error.
 */
public class AdStatus {
    public boolean used;
    public boolean finished;
    public AdError error;
}
