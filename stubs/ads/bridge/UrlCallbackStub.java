package ads.bridge;

import android.net.Uri;

import java.util.List;

/** Stand-in for the Google Mobile Ads click url update callback stub (not served): a Binder under its descriptor with the callbacks its subclasses implement. */
public abstract class UrlCallbackStub extends RemoteStubBase {
    public UrlCallbackStub() {
        super("com.google.android.gms.ads.internal.signals.IUpdateUrlsCallback");
    }

    public abstract void onSuccess(List<Uri> uris);

    public abstract void onFailure(String error);
}
