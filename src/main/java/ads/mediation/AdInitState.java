/*
 * States that an adapter's initialisation moves through, stored and acted on by
 * AdUnit.notifyState.
 */
package ads.mediation;

public enum AdInitState {
    NOT_INTEGRATED,
    NO_CONFIGURATION,
    READY,
    FAILED,
    CONFIGURATION_TIMEOUT,
    CONFIGURING
}
