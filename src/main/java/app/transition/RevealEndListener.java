package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Resets the reveal radius of a {@link CircularRevealWidget} when the animation ends.
 */
public class RevealEndListener extends AnimatorListenerAdapter {

	public final CircularRevealWidget revealView;

	public RevealEndListener(FabTransformationBehavior behavior, CircularRevealWidget revealView) {
		this.revealView = revealView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Reads the current info, sets the radius to the largest float (INVALID_RADIUS, which the
		// view reads as "to the furthest corner"), and writes it back so the view picks up the change.
		CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
		revealInfo.radius = Float.MAX_VALUE;
		revealView.setRevealInfo(revealInfo);
	}
}
