package ads.bridge;

/** Stand-in for the custom click listener stub of Google Mobile Ads (not served): a Binder under its descriptor with the callback its subclasses implement. */
public abstract class ClickCallbackStub extends RemoteStubBase {
    public ClickCallbackStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    public abstract void onCustomClick(AdDataParcel adData, String assetName);
}
