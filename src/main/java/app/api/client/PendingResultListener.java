/*
 * Callback that drops a pending result from whatever tracks it.
 */
package app.api.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface PendingResultListener {
    void removePending(BasePendingResult<?> result);
}
