package ads;

/**
 * Stand-in for the Tapdaq SDK's native ad (TMNativeAd), which no registry serves. No ad network is
 * behind the stand-ins, so none is ever made; it carries nothing.
 */
public class NativeAdItem {
}
