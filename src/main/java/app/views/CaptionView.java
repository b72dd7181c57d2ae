package app.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Creates a simple view for displaying a string of text
 */
public class CaptionView extends LinearLayout {
    /**
     * Public and also returned by getTextView. Both give the same child, which is created once in
     * the constructor.
     */
    public TextView textView;

    /**
     * Constructor
     * @param context the context
     */
    public CaptionView(final Context context) {
        super(context);

        // create the text view
        textView = new TextView(context);

        // full width, as tall as the text needs
        final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // This is the only child, so the layout's height follows the text.
        addView(textView, textParams);
    }

    public TextView getTextView() {
        return textView;
    }
}
