package app.ads2;

import android.app.Dialog;

import mediation.EmptyMediationListener;

/**
 * Every callback is inherited from EmptyMediationListener. The constructor arguments are not kept.
 */
public class AdDialogHelper extends EmptyMediationListener {
    public AdDialogHelper(AdConfig owner, Dialog dialog, AdConfig.AdsDialogHolder mediationHolder) {
    }
}
