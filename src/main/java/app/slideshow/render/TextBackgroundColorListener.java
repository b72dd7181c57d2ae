/*
 * Grid item handler: the clicked position indexes textBgColors and that color fills the text
 * input's background, so a position past the end of the array throws.
 */
package app.slideshow.render;

import android.view.View;
import android.widget.AdapterView;

import com.alsadex.with.music.activitiess.TextAddingActivity;

/** Applies text background color from the background picker grid. */
public final class TextBackgroundColorListener implements AdapterView.OnItemClickListener {

    public final TextAddingActivity activity;

    public TextBackgroundColorListener(TextAddingActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.textInput.setBackgroundColor(activity.textBgColors[position]);
    }
}
