package app.ads2;

import android.app.Dialog;

import ads.mediation.AdError;
import mediation.EmptyMediationListener;

/**
 * Listener of the ad behind a consent step, shown with a waiting dialog. When the ad fails to
 * load, the dialog goes and the holder is let through as forced. The other callbacks are
 * inherited from EmptyMediationListener. The owner argument is not kept.
 */
public class AdDialogHelper extends EmptyMediationListener {
    public final Dialog dialog;
    public final AdConfig.AdsDialogHolder holder;

    public AdDialogHelper(AdConfig owner, Dialog dialog, AdConfig.AdsDialogHolder mediationHolder) {
        this.dialog = dialog;
        this.holder = mediationHolder;
    }

    @Override
    public void onClosed(AdError adError) {
        dialog.dismiss();
        holder.onResult(false, true);
    }
}
