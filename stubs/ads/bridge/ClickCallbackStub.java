package ads.bridge;

/** Stand-in for Google Mobile Ads' custom click listener stub (not served): a Binder under its descriptor with the callback its subclasses implement. */
public abstract class ClickCallbackStub extends RemoteStubBase {
    public ClickCallbackStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    public abstract void onCustomClick(AdDataParcel adData, String assetName);
}
