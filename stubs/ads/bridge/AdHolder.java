package ads.bridge;

/** Stand-in for the Google Mobile Ads legacy mediation ad holder (not served): its ad listener. */
public final class AdHolder {
    public IAdListener adListener;
}
