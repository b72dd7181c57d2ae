package ads.bridge;

/** Stand-in for the Google Mobile Ads mediation native ad callback (not served): holds the adapter listener it would report to. */
public final class NativeAdAdapter {
    public final IMediationAdapterListener listener;

    public NativeAdAdapter(IMediationAdapterListener listener) {
        this.listener = listener;
    }
}
