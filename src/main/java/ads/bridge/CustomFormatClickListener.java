/*
 * Forwards custom click events to the click listener stored on a CustomFormatHolder, wrapping the
 * incoming ad data through that holder first.
 */
package ads.bridge;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class CustomFormatClickListener extends ClickCallbackStub {

    public final CustomFormatHolder holder;

    public CustomFormatClickListener(CustomFormatHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onCustomClick(AdDataParcel adData, String templateId) {
        CustomFormatHolder holder = this.holder;
        NativeCustomFormatAd.OnCustomClickListener listener = holder.clickListener;
        // A click is dropped without any call when no click listener is set on the holder.
        if (listener == null) {
            return;
        }
        listener.onCustomClick(CustomFormatHolder.wrapAd(holder, adData), templateId);
    }
}
