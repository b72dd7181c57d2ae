package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Resets the reveal radius of a {@link r5.c_2} when the animation ends.
 */
public class RevealEndListener extends AnimatorListenerAdapter {

	public final r5.c_2 revealView;

	public RevealEndListener(FabTransformationBehavior behavior, r5.c_2 revealView) {
		this.revealView = revealView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Reads the current info, sets c to the largest float, and writes it back so the view
		// picks up the change.
		r5.c_2.e_2 revealInfo = revealView.getRevealInfo();
		revealInfo.c = Float.MAX_VALUE;
		revealView.setRevealInfo(revealInfo);
	}
}
