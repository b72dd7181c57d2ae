/*
 * Stops an effect download from the store's loading dialog by clearing the adapter's
 * downloadAllowed flag and cancelling the dialog.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.EffectStoreActivity;

public final class StopTimerListener implements View.OnClickListener {
    public final EffectStoreActivity.EffectAdapter holder;
    public StopTimerListener(EffectStoreActivity.EffectAdapter holder) { this.holder = holder; }

    @Override
    public final void onClick(View v) {
        holder.downloadAllowed = false;
        holder.loadingDialog.cancel();
    }
}
