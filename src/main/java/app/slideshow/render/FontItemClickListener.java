/*
 * Item-click handler for the font list: the clicked position picks an asset path from fontNames,
 * and a typeface loaded from that asset is applied to the text input.
 */
package app.slideshow.render;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.alsadex.with.music.activitiess.TextAddingActivity;

/** Applies the font asset picked from the font list. */
public final class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final TextAddingActivity activity;

    public FontItemClickListener(TextAddingActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // A new Typeface is created on each click; a position outside fontNames throws
        // ArrayIndexOutOfBoundsException.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.fontNames[position]);
        activity.textInput.setTypeface(typeface);
    }
}
