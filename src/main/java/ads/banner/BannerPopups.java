/*
 * Keeps one banner view and its popup window per placement in two static maps, and creates, loads
 * and tears them down. show replaces any banner already on the placement, sizes a popup from the
 * AdSize in density pixels, registers it in both maps, then starts the load without showing it.
 * dismiss removes both entries, destroys the banner and dismisses the popup on the UI thread. The
 * two converters map between banner names and AdSize constants.
 */
package ads.banner;

import android.app.Activity;
import android.os.Build;
import android.widget.PopupWindow;

import app.views.OverlayPopup;
import ads.mediation.AdSizes;
import ads.size.AdSize;
import utils.DisplayUtils;
import mediation.MediationListener;

import java.util.HashMap;
import java.util.Map;

/** Holds reference to existing popups */
public class BannerPopups {
    // Banner views, keyed by placement
    public static Map<String, BannerView> banners = new HashMap<>();
    // Ad view mapped to popup that should contain it
    public static Map<BannerView, PopupWindow> popups = new HashMap<>();

    public static void dismiss(Activity activity, String placement) {
        // An unknown placement is a no-op.
        if (!banners.containsKey(placement)) return;
        BannerView banner = banners.get(placement);
        PopupWindow popup = popups.get(banner);
        // Entries are removed before the UI-thread work is queued, so a later show for the same
        // placement starts fresh.
        banners.remove(placement);
        popups.remove(banner);
        if (banner != null) {
            // Queues destroy, which cancels pending refresh ticks and clears the ad references.
            banner.destroyOnUiThread(activity);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (popup != null) {
                        // isAttachedInDecor exists only from API 22; below that the check is
                        // skipped and dismiss is always called.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (!popup.isAttachedInDecor())
                                return;
                        }
                        popup.dismiss();
                    }
                }
            });
        }
    }

    public static AdSize sizeFromName(String name) {
        // The first four names match exactly, ignoring case, but Smart matches any name containing
        // it, case-sensitively. Anything else, such as "TDMBannerStandard" or an unknown name,
        // gives STANDARD, and a null name throws.
        if (name.equalsIgnoreCase("TDMBannerLarge"))
            return AdSizes.LARGE;
        else if (name.equalsIgnoreCase("TDMBannerMedium"))
            return AdSizes.MEDIUM;
        else if (name.equalsIgnoreCase("TDMBannerFull"))
            return AdSizes.FULL;
        else if (name.equalsIgnoreCase("TDMBannerLeaderboard"))
            return AdSizes.LEADERBOARD;
        else if (name.contains("TDMBannerSmart"))
            return AdSizes.SMART;
        else
            return AdSizes.STANDARD;
    }

    public static String nameFromSize(AdSize size) {
        // Unknown size names fall back to "TDMBannerStandard", which sizeFromName maps back to
        // STANDARD.
        if (size.name.equalsIgnoreCase("standard"))
            return "TDMBannerStandard";
        else if (size.name.equalsIgnoreCase("large"))
            return "TDMBannerLarge";
        else if (size.name.equalsIgnoreCase("medium"))
            return "TDMBannerMedium";
        else if (size.name.equalsIgnoreCase("full"))
            return "TDMBannerFull";
        else if (size.name.equalsIgnoreCase("leaderboard"))
            return "TDMBannerLeaderboard";
        else if (size.name.equalsIgnoreCase("smart"))
            return "TDMBannerSmart";
        else
            return "TDMBannerStandard";
    }

    public static void show(Activity activity, String placement, AdSize size, MediationListener listener) {
        // Reusing a placement first tears down the old banner and popup.
        if (banners.containsKey(placement))
            dismiss(activity, placement);

        BannerView bar = new BannerView(activity);

        // Convert point sizes to pixels; negative sizes use the screen size
        float density = DisplayUtils.getDensity(activity);
        float contentWidth = DisplayUtils.getScreenWidth(activity);
        float contentHeight = DisplayUtils.getScreenHeight(activity);
        // Example: a width of 320 at density 2.0 gives 640 px; a width of -1 takes the full screen
        // width.
        int width = (int)(size.width < 0 ? contentWidth : (size.width * density));
        int height = (int)(size.height < 0 ? contentHeight : (size.height * density));
        PopupWindow popup = OverlayPopup.createPopup(activity, bar, width, height);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Both maps are filled before loading, so ShowBannerTask and dismiss can find the popup
        // while the ad is still loading.
        popups.put(bar, popup);
        banners.put(placement, bar);
        // loadBanner builds the adapter list and queues LoadBannerTask; the popup is shown
        // separately.
        bar.loadBanner(activity, placement, size, listener);
    }
}
