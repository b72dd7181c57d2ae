package app.transition;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Forces a View to invalidate itself on every update of an animator, until the animator has been
 * canceled or ended.
 */
public class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final View view;

	/**
	 * Only the view is kept; the behavior argument is accepted but not stored.
	 */
	public InvalidateOnUpdateListener(FabTransformationBehavior behavior, View view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Redraws the view on every animator frame so per-frame changes become visible.
		view.invalidate();
	}
}
