package cn.jzvd;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewCustom1 extends AppCompatTextView {
    /**
     * Every constructor calls init, so the font applies however the view is created.
     */
    public TextViewCustom1(Context context) {
        super(context);
        init();
    }

    public TextViewCustom1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewCustom1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        // The asset is loaded on each construction, and a missing file throws. BOLD is applied on
        // top of the face.
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(),  "font/varelaround_regular.ttf"), Typeface.BOLD);
    }
}
