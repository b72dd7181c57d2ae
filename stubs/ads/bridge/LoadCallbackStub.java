package ads.bridge;

/** Stand-in for Google Mobile Ads' custom ad loaded listener stub (not served): a Binder under its descriptor with the callback its subclasses implement. */
public abstract class LoadCallbackStub extends RemoteStubBase {
    public LoadCallbackStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
    }

    public abstract void onAdLoaded(AdDataParcel adData);
}
