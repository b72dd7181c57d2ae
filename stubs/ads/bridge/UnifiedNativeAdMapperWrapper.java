package ads.bridge;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

/** Stand-in for the Google Mobile Ads unified native ad mapper wrapper (not served): the Binder that serves one adapter's mapper. */
public final class UnifiedNativeAdMapperWrapper extends UnifiedNativeAdMapperStub {
    public final UnifiedNativeAdMapper mapper;

    public UnifiedNativeAdMapperWrapper(UnifiedNativeAdMapper mapper) {
        this.mapper = mapper;
    }
}
