package com.tapdaq.sdk.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.mediation.AdUnit;

/**
 * Stand-in for the Tapdaq debugger's adapter info panel, which no registry serves: shows the
 * adapter's network name and its init state.
 */
public class TDDebuggerAdapterInfoLayout extends LinearLayout {
    public TextView textView;

    public TDDebuggerAdapterInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
    }

    public void showAdUnit(AdUnit adUnit) {
        textView.setText(adUnit.adapterInfo.name + ": " + adUnit.state);
    }
}
