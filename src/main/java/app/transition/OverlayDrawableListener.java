/*
 * Animator listener that shows a drawable over a circular-reveal widget for one animation run. The
 * behavior argument is not stored, so one instance serves one widget and drawable.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Sets the overlay drawable of a {@link CircularRevealWidget} when an animation starts and clears it
 * when the animation ends.
 */
public class OverlayDrawableListener extends AnimatorListenerAdapter {

	public final CircularRevealWidget revealView;
	public final Drawable overlayDrawable;

	public OverlayDrawableListener(FabTransformationBehavior behavior, CircularRevealWidget revealView, Drawable overlayDrawable) {
		this.revealView = revealView;
		this.overlayDrawable = overlayDrawable;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		revealView.setCircularRevealOverlayDrawable(overlayDrawable);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Animator calls onAnimationEnd after a cancel as well, so the overlay is also cleared
		// when the animation is cancelled.
		revealView.setCircularRevealOverlayDrawable(null);
	}
}
