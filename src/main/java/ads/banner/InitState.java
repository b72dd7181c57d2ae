/*
 * Initialisation states reported by the listener manager; only SUCCESS counts as initialised.
 */
package ads.banner;

public enum InitState {
    DISABLED,
    WAITING,
    SUCCESS,
    FAILED
}
