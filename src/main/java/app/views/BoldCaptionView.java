package app.views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.DisplayUtils;

/**
 * Creates a simple view for displaying a string of text
 */
public class BoldCaptionView extends LinearLayout {
    public TextView textView;

    /**
     * Constructor
     * @param context the context
     */
    public BoldCaptionView(final Context context) {
        // Sizes scale with screen density. Padding is 10dp on every side, so a density of 3.0
        // gives 30 px.
        super(context);

        // create the text view with some padding
        textView = new TextView (context);

        final float dp = DisplayUtils.getDensity(context);
        textView.setPadding((int) (10 * dp), (int) (10 * dp), (int) (10 * dp), (int) (10 * dp));
        // With no unit given, the size of 14 is in scaled pixels.
        textView.setTextSize(14);

        // A null family keeps the default typeface and only applies bold.
        textView.setTypeface(null, Typeface.BOLD);

        // full width, as tall as the text needs
        final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        addView (textView, textParams);
    }

    public TextView getTextView() {
        return textView;
    }
}
