/*
 * Runs client work on the given looper. Message 1 reconnects only when stopResuming returns true,
 * message 2 calls the static resume, and other codes are ignored.
 */
package app.api.client;

import android.os.Looper;
import android.os.Message;

import base.BaseHandler;

public final class ClientHandler extends BaseHandler {
    public final ApiClientImpl client;

    public ClientHandler(ApiClientImpl client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ApiClientImpl apiClient = this.client;
                // The lock covers both the check and the reconnect, and finally releases it even
                // if either throws.
                apiClient.lock.lock();
                try {
                    if (apiClient.stopResuming()) {
                        apiClient.reconnect();
                    }
                    return;
                } finally {
                    apiClient.lock.unlock();
                }
            case 2:
                ApiClientImpl.resume(this.client);
                return;
            default:
        }
    }
}
