/*
 * Click handler for the effect store button. With no network it only shows a toast. With a network
 * it pauses playback, and the store opens only when the app's default orientation equals its
 * square label, ignoring case; for any other value the click stops after the pause.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.activitiess.EffectStoreActivity;

import app.ads.AdManager;
import app.manager.AppPreferences;

/** Opens the effect store when the network is available. */
public final class EffectStoreClickListener implements View.OnClickListener {

    public final AddEffectInVideoActivity activity;

    public EffectStoreClickListener(AddEffectInVideoActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        if (AppPreferences.getInstance().isNetworkAvailable(activity)) {
            activity.playbackState.pause();
            if (MyApplication.instance.defaultOrientation.equalsIgnoreCase(MyApplication.instance.squareLabel)) {
                // A pending count above zero sends the launch through an interstitial on the
                // secondary interval; zero or less opens the store at once.
                if (AppPreferences.getInstance().getPendingCount(activity) > 0) {
                    // Both branches open the store with request code 100, so the activity's result
                    // handling sees the same code either way.
                    AdManager.getInstance(activity).showInterstitialAd(
                            new EffectStoreCallback(activity), AdManager.secondaryInterval);
                } else {
                    activity.startActivityForResult(new Intent(activity, EffectStoreActivity.class), 100);
                }
            }
        } else {
            Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
