/*
 * Once the ad step completes, opens the preview in the activity held by the ExportStartTask,
 * passing the stored effect name.
 */
package app.slideshow.render;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public final class EffectApplyCallback implements AdManager.AdCompletionCallback {
    public final ExportStartTask holder;
    public final String effectName;
    public EffectApplyCallback(ExportStartTask holder, String effectName) {
        this.holder = holder;
        this.effectName = effectName;
    }

    @Override
    public final void onComplete() {
        SinglePhotoEffectActivity.openPreview(holder.activity, this.effectName);
    }
}
