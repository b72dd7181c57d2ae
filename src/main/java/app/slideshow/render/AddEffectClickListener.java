/*
 * Click handler that resets the activity's panels at once, then passes MusicTabCallback to the ad
 * manager, which continues on to the music tab.
 */
package app.slideshow.render;

import android.view.View;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

// Resets the menu and shows an interstitial before the music tab.
public final class AddEffectClickListener implements View.OnClickListener {
    public final AddEffectInVideoActivity activity;

    public AddEffectClickListener(AddEffectInVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.resetPanels();
        // The music tab is reached only through MusicTabCallback, not opened here directly.
        AdManager.getInstance(activity).showInterstitialAd(new MusicTabCallback(activity), AdManager.secondaryInterval);
    }
}
