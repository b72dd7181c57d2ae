/*
 * Both constructors end in CircularRevealCardView's two-argument constructor. The one-argument
 * form passes null attributes, as when the view is created in code rather than inflated.
 */
package app.transition;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

/**
 * Deprecated subclass that adds nothing to CircularRevealCardView.
 */
@Deprecated
public class LegacyFabTransformationBehavior extends CircularRevealCardView {

	public LegacyFabTransformationBehavior(Context context) {
		this(context, null);
	}

	public LegacyFabTransformationBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
