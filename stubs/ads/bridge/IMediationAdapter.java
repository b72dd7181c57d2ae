package ads.bridge;

import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/** Stand-in for the Google Mobile Ads mediation adapter interface (not served): the calls MediationAdapterStub dispatches. */
public interface IMediationAdapter extends IInterface {
    void initialize(IObjectWrapper context, AdRequestInfoParcel info, AdRequestParcel request, String adUnit, IMediationAdapterListener listener) throws RemoteException;

    IInterface getBannerView() throws RemoteException;

    void loadBannerAd(IObjectWrapper context, AdRequestParcel request, String adUnit, IMediationAdapterListener listener) throws RemoteException;

    void destroy() throws RemoteException;

    void pause() throws RemoteException;

    void loadInterstitialAd(IObjectWrapper context, AdRequestInfoParcel info, AdRequestParcel request, String adUnit, String extra, IMediationAdapterListener listener) throws RemoteException;

    void loadRewardedAd(IObjectWrapper context, AdRequestParcel request, String adUnit, String extra, IMediationAdapterListener listener) throws RemoteException;

    void showInterstitial() throws RemoteException;

    void resume() throws RemoteException;

    void loadNativeAd(IObjectWrapper context, AdRequestParcel request, String userId, ITrackingListener listener, String adUnit) throws RemoteException;

    void loadSplashAd(AdRequestParcel request, String adUnit) throws RemoteException;

    void stopRequests() throws RemoteException;

    boolean isInitialized() throws RemoteException;

    void loadNativeAdMapper(IObjectWrapper context, AdRequestParcel request, String adUnit, String extra, IMediationAdapterListener listener, NativeAdOptionsParcel options, List<String> formats) throws RemoteException;

    Parcelable getVersionInfo() throws RemoteException;

    Parcelable getSdkVersion() throws RemoteException;

    Parcelable getAdapterInfo() throws RemoteException;

    void setRequestInfo(AdRequestParcel request, String adUnit, String extra) throws RemoteException;

    void setContext(IObjectWrapper context) throws RemoteException;

    void setListeners(IObjectWrapper context, ITrackingListener listener, List<String> adUnits) throws RemoteException;

    IInterface getNativeAdView() throws RemoteException;

    void setImmersive(boolean immersive) throws RemoteException;

    IInterface getAdapterSdkVersion() throws RemoteException;

    IInterface getNativeAdViewDelegate() throws RemoteException;

    void showRewardedAd(IObjectWrapper context, AdRequestParcel request, String adUnit, IMediationAdapterListener listener) throws RemoteException;

    void setVideoInfo(IObjectWrapper context) throws RemoteException;

    void initializeAdapters(IObjectWrapper context, IAdapterInitializationCallback callback, List<AdapterStatusParcel> statuses) throws RemoteException;

    void loadAppOpenAd(IObjectWrapper context, AdRequestParcel request, String adUnit, IMediationAdapterListener listener) throws RemoteException;

    Parcelable getVersionInfoParcel() throws RemoteException;

    Parcelable getSdkVersionParcel() throws RemoteException;

    void loadNativeAdView(IObjectWrapper context, AdRequestInfoParcel info, AdRequestParcel request, String adUnit, String extra, IMediationAdapterListener listener) throws RemoteException;

    IInterface getAdapterListener() throws RemoteException;

    void setNativeAdViewDelegate(IObjectWrapper context) throws RemoteException;
}
