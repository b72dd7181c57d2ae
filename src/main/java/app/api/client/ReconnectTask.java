/*
 * Task that resumes an API client when run. The weak reference keeps a queued task from holding
 * the client, and a collected client makes it do nothing.
 */
package app.api.client;

import java.lang.ref.WeakReference;

public final class ReconnectTask extends ClientTask {
    public WeakReference<ApiClientImpl> clientRef;

    public ReconnectTask(ApiClientImpl client) {
        this.clientRef = new WeakReference<>(client);
    }

    @Override
    public final void run() {
        ApiClientImpl client = this.clientRef.get();
        if (client == null) {
            return;
        }
        ApiClientImpl.resume(client);
    }
}
