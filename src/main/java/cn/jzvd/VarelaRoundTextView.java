/*
 * Text view whose three constructors each call init, which applies a font file bundled in the
 * app's assets with bold style.
 */
package cn.jzvd;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VarelaRoundTextView extends AppCompatTextView {
    public VarelaRoundTextView(Context context) {
        super(context);
        init();
    }

    public VarelaRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VarelaRoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        // The font is loaded from assets again for every new view, and passing BOLD makes the view
        // synthesize bold if the font has no bold face.
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(),  "font/varelaround_regular.ttf"), Typeface.BOLD);
    }
}
