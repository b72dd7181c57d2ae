package app.session;

/**
 * Stand-in for the Tapdaq SDK's per-adapter tracker, which no registry serves; it carries nothing.
 */
public class AdTracker {
}
