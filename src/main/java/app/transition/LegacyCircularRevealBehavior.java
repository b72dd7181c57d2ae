/*
 * Both constructors end in CircularRevealFrameLayout's two-argument constructor. The one-argument
 * form passes null attributes, as when the view is created in code rather than inflated.
 */
package app.transition;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

/**
 * Deprecated subclass that adds nothing to CircularRevealFrameLayout.
 */
@Deprecated
public class LegacyCircularRevealBehavior extends CircularRevealFrameLayout {

	public LegacyCircularRevealBehavior(Context context) {
		this(context, null);
	}

	public LegacyCircularRevealBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
