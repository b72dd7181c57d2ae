/*
 * Strips any shadow from the text input of the text-adding screen it holds when its control is
 * clicked.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.TextAddingActivity;

/**
 * Handles the clear button: removes shadow from the text input.
 */
public final class ClearShadowClickListener implements View.OnClickListener {

    public final TextAddingActivity activity;

    @Override
    public final void onClick(View view) {
        // A blur radius of 0 removes the shadow layer, so the zero offsets and the colour argument
        // have no visible effect.
        activity.textInput.setShadowLayer(0.0f, 0.0f, 0.0f, -1);
    }

    public ClearShadowClickListener(TextAddingActivity activity) {
        this.activity = activity;
    }
}
