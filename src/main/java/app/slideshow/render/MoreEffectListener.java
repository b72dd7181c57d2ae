/*
 * A tap does nothing but show a toast while offline. Online, it hides the playback controls, then
 * either opens the store directly or goes through AdManager's interstitial first.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.EffectStoreActivity;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

/** Opens the effect store (request 100) from the single-photo screen, through an ad while square effects are left to download. */
public final class MoreEffectListener implements View.OnClickListener {
    public final SinglePhotoEffectActivity activity;

    public MoreEffectListener(SinglePhotoEffectActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        if (AppPreferences.getInstance().isOnline(activity)) {
            activity.playbackTask.hideControls();
            // countSquareEffects also returns 1 while the assets list is unknown, so an unfetched
            // list still takes the ad path.
            if (AppPreferences.getInstance().countSquareEffects(activity) > 0) {
                // SinglePhotoEffectStoreCallback opens the store once the interstitial step ends.
                AdManager.getInstance(activity).showInterstitialAd(new SinglePhotoEffectStoreCallback(activity), AdManager.secondaryInterval);
            } else {
                activity.startActivityForResult(new Intent(activity, EffectStoreActivity.class), 100);
            }
        } else {
            Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
