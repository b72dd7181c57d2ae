/*
 * Receives an animation's start, each progress fraction, and its end.
 */
package app.animation;

public interface AnimationCallback {

    void onStart();
    void onProgress(float fraction);
    void onEnd();

}
