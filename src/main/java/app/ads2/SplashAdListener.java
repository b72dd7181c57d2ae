/*
 * Callbacks for the splash flow: one for when the ad is dismissed and one for when it is shown.
 */
package app.ads2;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdShown();
}
