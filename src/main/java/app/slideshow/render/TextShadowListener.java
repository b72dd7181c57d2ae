/*
 * Click handler that gives the text input a shadow with radius 3, offset one pixel left and one
 * pixel down, using the black color resource.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.TextAddingActivity;
import com.alsadex.with.music.photoanimation.R;

/** Applies a black shadow to the text input. */
public final class TextShadowListener implements View.OnClickListener {

    public final TextAddingActivity activity;

    public TextShadowListener(TextAddingActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.textInput.setShadowLayer(3.0f, -1.0f, 1.0f, activity.getResources().getColor(R.color.black));
    }
}
