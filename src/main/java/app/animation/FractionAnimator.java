/*
 * Wraps a ValueAnimator running from 0 to 1 and relays its events to a replaceable
 * AnimationCallback. Start maps to onStart, each frame's animated fraction to onProgress, and both
 * end and cancel to onEnd. The animator is built and wired in the constructor, so callers assign
 * listener before starting animator.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

/**
 * Runs a 0..1 value animation and forwards start, progress and end to a callback.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FractionAnimator implements AnimationSource, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator     animator;
    /**
     * Starts as a no-op so events before a real callback is assigned are dropped rather than
     * failing on null.
     */
    public AnimationCallback listener = new AnimationCallback() {
        @Override
        public void onStart() {}

        @Override
        public void onProgress(float fraction) {}

        @Override
        public void onEnd() {}
    };

    public FractionAnimator(Interpolator interpolator) {
        this.animator = ValueAnimator.ofFloat(0f, 1f);
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
        this.animator.setInterpolator(interpolator);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancellation is reported as an end too, so the callback never sees a separate cancel
        // state.
        listener.onEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listener.onProgress(animation.getAnimatedFraction());
    }
}
