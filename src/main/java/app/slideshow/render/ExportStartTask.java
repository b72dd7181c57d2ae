/*
 * Runs after a successful export and registers the output file with the app preferences. In the
 * foreground, an interstitial on the secondary interval comes first, with EffectApplyCallback
 * holding the path. Otherwise the preview opens directly.
 */
package app.slideshow.render;

import app.ads.AdManager;
import app.manager.AppPreferences;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public class ExportStartTask implements Runnable {
    public final SinglePhotoEffectActivity activity;
    public final String outputPath;

    public ExportStartTask(SinglePhotoEffectActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void run() {
        AppPreferences.getInstance().registerExport(activity.getApplicationContext(), outputPath);
        // The return means the direct preview call below runs only when the app is not in the
        // foreground.
        if (MyApplication.isInForeground) {
            AdManager.getInstance(activity).showInterstitialAd(new EffectApplyCallback(this, outputPath), AdManager.secondaryInterval);
            return;
        }
        SinglePhotoEffectActivity.openPreview(activity, outputPath);
    }
}
