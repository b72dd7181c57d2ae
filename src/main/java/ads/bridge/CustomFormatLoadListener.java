/*
 * Forwards a loaded-ad event to the holder's loaded listener after wrapping the ad data through
 * CustomFormatHolder.wrapAd.
 */
package ads.bridge;

public final class CustomFormatLoadListener extends LoadCallbackStub {

    public final CustomFormatHolder holder;

    public CustomFormatLoadListener(CustomFormatHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onAdLoaded(AdDataParcel adData) {
        CustomFormatHolder holder = this.holder;
        // loadedListener is not null-checked, so the holder must have one set.
        holder.loadedListener.onCustomFormatAdLoaded(CustomFormatHolder.wrapAd(holder, adData));
    }
}
