/*
 * Adapts URL callback results to an UpdateClickUrlCallback and passes failures straight through.
 */
package ads.bridge;

import android.net.Uri;

import com.google.android.gms.ads.query.UpdateClickUrlCallback;

import java.util.List;

public final class UpdateClickUrlCallbackWrapper extends UrlCallbackStub {
    public final UpdateClickUrlCallback callback;

    public UpdateClickUrlCallbackWrapper(UpdateClickUrlCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List<Uri> uris) {
        // Only the first URI is forwarded. An empty list throws IndexOutOfBoundsException here.
        callback.onSuccess(uris.get(0));
    }

    @Override
    public final void onFailure(String error) {
        callback.onFailure(error);
    }
}
