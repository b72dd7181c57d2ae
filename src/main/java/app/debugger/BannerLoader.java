/*
 * Wraps a new BannerView in a popup window sized from the AdSize, records both in BannerPopups'
 * maps under the placement, then starts loading through the one given ad unit.
 */
package app.debugger;

import android.app.Activity;
import android.widget.PopupWindow;

import java.util.Collections;

import ads.banner.BannerPopups;
import ads.banner.BannerView;
import ads.mediation.AdUnit;
import ads.size.AdSize;
import app.views.OverlayPopup;
import mediation.MediationListener;
import utils.DisplayUtils;

/**
 * Loads a popup-window banner for a placement through one given ad unit, kept in BannerPopups'
 * maps like the banners of BannerPopups.show.
 */
public class BannerLoader {

    public static void load(Activity activity, String placement, AdSize size, AdUnit adUnit, MediationListener listener) {
        // An existing banner for this placement is dismissed first, and the put calls below then
        // replace its map entry.
        if (BannerPopups.banners.containsKey(placement))
            BannerPopups.dismiss(activity, placement);

        BannerView bar = new BannerView(activity);
        float density = DisplayUtils.getDensity(activity);
        // A negative dimension means full screen; otherwise dp are scaled by density, e.g. 320 dp
        // at density 2.0 gives 640 px.
        int width = (int)(size.width < 0 ? DisplayUtils.getScreenWidth(activity) : (size.width * density));
        int height = (int)(size.height < 0 ? DisplayUtils.getScreenHeight(activity) : (size.height * density));
        PopupWindow popup = OverlayPopup.createPopup(activity, bar, width, height);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        BannerPopups.popups.put(bar, popup);
        BannerPopups.banners.put(placement, bar);
        bar.load(activity, placement, size, Collections.singletonList(adUnit), listener);
    }
}
