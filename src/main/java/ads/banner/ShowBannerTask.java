/*
 * Shows the popup that BannerPopups.show created for a placement, placing it on the activity's
 * root view at the given pixel offsets.
 */
package ads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/** Shows the banner popup of a placement at the given offset */
public class ShowBannerTask implements Runnable {
    public final String placement;
    public final Activity activity;
    public final int offsetX;
    public final int offsetY;

    public ShowBannerTask(String placement, Activity activity, int offsetX, int offsetY) {
        this.placement = placement;
        this.activity = activity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void run() {
        // Query the pending popup window
        if (!BannerPopups.banners.containsKey(placement)) return;
        // A null map value is treated the same as a missing placement.
        final BannerView banner = BannerPopups.banners.get(placement);
        if (banner == null) return;
        PopupWindow popup = BannerPopups.popups.get(banner);
        // A popup that is already showing is left where it is, so repeated runs do not move it.
        if (popup == null || popup.isShowing()) return;
        // Nothing is shown for an activity that is finishing or destroyed.
        if (activity.isFinishing())
            return;
        if (activity.isDestroyed())
            return;
        View root = activity.getWindow().getDecorView().getRootView();
        // With NO_GRAVITY the offsets are measured from the top-left of the window.
        popup.showAtLocation(root, Gravity.NO_GRAVITY, offsetX, offsetY);
    }
}
