/*
 * Effect store launcher for the multi-photo screen. When online, it flags the store as opened,
 * pauses playback and uses the app's default orientation to decide whether an interstitial comes
 * before the store. For portrait it counts remote effects that have portrait assets but no local
 * folder; for square it asks AppPreferences for a count. A positive count routes through an ad
 * callback that opens the store, and a zero count opens EffectStoreActivity directly with request
 * code 100. When offline, only a toast is shown.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.manager.AppPreferences;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.EffectStoreActivity;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.modelss.AssetsModel;
import com.alsadex.with.music.modelss.DownloadsThemes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Opens the effect store, showing an interstitial first when there are effects not yet downloaded.
public final class MultiplePhotosEffectStoreClickListener implements View.OnClickListener {
    public final MultiplePhotosActivity activity;

    public MultiplePhotosEffectStoreClickListener(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        if (AppPreferences.getInstance().isOnline(activity)) {
            activity.effectStoreOpened = true;
            activity.pausePlayback();
            // Starts at 1, so if the asset list is missing or empty the count stays positive and
            // the interstitial route is taken.
            int count = 1;
            if (MyApplication.instance.defaultOrientation.equalsIgnoreCase(MyApplication.instance.portraitLabel)) {
                AppPreferences prefs = AppPreferences.getInstance();
                if (prefs.getAssets(activity) != null) {
                    List<AssetsModel.Effect> effects = prefs.getAssets(activity).getEffect();
                    if (effects.size() > 0) {
                        List<DownloadsThemes> themes = new ArrayList<>();
                        for (int i = 0; i < effects.size(); i++) {
                            if (effects.get(i).getPortraitAssets() != null) {
                                DownloadsThemes theme = new DownloadsThemes(effects.get(i).getName(), effects.get(i).getThumbnail(),
                                        effects.get(i).getPortraitAssets(), effects.get(i).getPortraitAssetsSize().intValue(), "data");
                                // only effects without a local folder still need downloading
                                if (!new File(prefs.getEffectsDir() + "/" + effects.get(i).getName().replaceAll(" ", "")).isDirectory()) {
                                    themes.add(theme);
                                }
                            }
                        }
                        // Example: three effects, two with portrait assets, one of those already
                        // on disk, gives count 1 and an interstitial. If both were on disk, count
                        // 0 would open the store directly.
                        count = themes.size();
                    }
                }
                if (count > 0) {
                    AdManager.getInstance(activity).showInterstitialAd(new EffectStoreLaunchCallback(activity), AdManager.secondaryInterval);
                } else {
                    activity.startActivityForResult(new Intent(activity, EffectStoreActivity.class), 100);
                }
            } else if (MyApplication.instance.defaultOrientation.equalsIgnoreCase(MyApplication.instance.squareLabel)) {
                if (AppPreferences.getInstance().countSquareEffects(activity) > 0) {
                    AdManager.getInstance(activity).showInterstitialAd(new SquareEffectStoreCallback(activity), AdManager.secondaryInterval);
                } else {
                    activity.startActivityForResult(new Intent(activity, EffectStoreActivity.class), 100);
                }
            }
        } else Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
    }
}
