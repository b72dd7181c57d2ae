/*
 * Forwards a loaded-ad event to the holder's loaded listener after wrapping the ad data through
 * CustomTemplateHolder.wrapAd.
 */
package ads.bridge;

public final class CustomTemplateLoadListener extends LoadCallbackStub {

    public final CustomTemplateHolder holder;

    public CustomTemplateLoadListener(CustomTemplateHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onAdLoaded(AdDataParcel adData) {
        CustomTemplateHolder holder = this.holder;
        // loadedListener is not null-checked, so the holder must have one set.
        holder.loadedListener.onCustomTemplateAdLoaded(CustomTemplateHolder.wrapAd(holder, adData));
    }
}
