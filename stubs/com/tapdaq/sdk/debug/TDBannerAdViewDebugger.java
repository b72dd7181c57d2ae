package com.tapdaq.sdk.debug;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Collections;

import ads.banner.BannerView;
import ads.mediation.AdUnit;
import ads.size.AdSize;
import mediation.MediationListener;

/**
 * Stand-in for the Tapdaq debugger's banner view, which no registry serves: the tree's BannerView,
 * placed from a layout, that can also load through one given adapter.
 */
public class TDBannerAdViewDebugger extends BannerView {

    public TDBannerAdViewDebugger(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBanner(Activity activity, String placement, AdSize size, AdUnit adUnit, MediationListener listener) {
        load(activity, placement, size, Collections.singletonList(adUnit), listener);
    }
}
