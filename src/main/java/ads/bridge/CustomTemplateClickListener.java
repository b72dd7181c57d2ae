/*
 * Forwards custom click events to the click listener stored on a CustomTemplateHolder, wrapping
 * the incoming ad data through that holder first.
 */
package ads.bridge;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public final class CustomTemplateClickListener extends ClickCallbackStub {

    public final CustomTemplateHolder holder;

    public CustomTemplateClickListener(CustomTemplateHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onCustomClick(AdDataParcel adData, String templateId) {
        CustomTemplateHolder holder = this.holder;
        NativeCustomTemplateAd.OnCustomClickListener listener = holder.clickListener;
        // A click is dropped without any call when no click listener is set on the holder.
        if (listener == null) {
            return;
        }
        listener.onCustomClick(CustomTemplateHolder.wrapAd(holder, adData), templateId);
    }
}
