package ads.bridge;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads response info proxy (not served): the ads SDK is not rebuilt, so it
 * answers with no response info (no adapters, no class name, no id) without calling the remote.
 */
public final class ResponseInfoProxy extends RemoteProxyBase implements IResponseInfo {
    public ResponseInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    public List<AdapterInfo> getAdapters() {
        return new ArrayList<>();
    }

    @Override
    public String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public String getResponseId() {
        return null;
    }
}
