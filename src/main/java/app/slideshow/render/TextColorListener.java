/*
 * Grid item handler that takes the color at the clicked position from textColors and sets it as
 * both the text color and the hint color, so an empty input shows its hint in the chosen color.
 */
package app.slideshow.render;

import android.view.View;
import android.widget.AdapterView;

import com.alsadex.with.music.activitiess.TextAddingActivity;

/** Applies text color (and hint color) from the color picker grid. */
public final class TextColorListener implements AdapterView.OnItemClickListener {

    public final TextAddingActivity activity;

    public TextColorListener(TextAddingActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int color = activity.textColors[position];
        activity.textInput.setTextColor(color);
        activity.textInput.setHintTextColor(color);
    }
}
