package ads.core;

/**
 * Stand-in for the Tapdaq SDK's native ad options (TMNativeAdOptions), which no registry serves;
 * it carries no options.
 */
public class NativeOptions {
}
