package ads.bridge;

/**
 * Stand-in for the Google Mobile Ads ad manager stub (not served): a Binder registered as IAdManager; it
 * dispatches no call, the ads SDK is not rebuilt.
 */
public abstract class AdManagerStub extends RemoteStubBase implements IAdManager {
    public AdManagerStub() {
        super("com.google.android.gms.ads.internal.client.IAdManager");
    }
}
