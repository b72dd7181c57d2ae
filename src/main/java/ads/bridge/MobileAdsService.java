/*
 * Binder interface for the remote mobile ads service. It covers initialization and its status, the
 * app ID, request configuration, video options, app-wide volume and mute, adapter information, the
 * version string, ad-unit registration, the event listeners, and stopping. Every method declares
 * RemoteException because any call may cross a process boundary and fail there.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MobileAdsService extends IInterface {

    void setRequestConfiguration(AdSizeParcel configuration) throws RemoteException;

    void setVideoOptions(AdOptionsParcel options) throws RemoteException;

    void setAppId(String s) throws RemoteException;

    void loadAd(IObjectWrapper wrapper, String s) throws RemoteException;

    void initialize() throws RemoteException;

    boolean isInitialized() throws RemoteException;

    List<AdapterInfoParcel> getAdapterInfos() throws RemoteException;

    String getVersionString() throws RemoteException;

    void setEventListener(VideoOptionsParcel listener) throws RemoteException;

    void setAppVolume(float volume) throws RemoteException;

    float getAppVolume() throws RemoteException;

    void registerAdUnit(String adUnitId, IObjectWrapper wrapper) throws RemoteException;

    void setAppEventListener(AppEventParcel listener) throws RemoteException;

    void stop() throws RemoteException;

    void setAppMuted(boolean muted) throws RemoteException;
}
