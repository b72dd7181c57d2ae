/*
 * Listener bound to one PendingResultTracker. The tracker registers it for each result in track,
 * and it removes the completed result from the tracker's synchronized set.
 */
package app.api.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultRemover implements PendingResultListener {
    public final PendingResultTracker owner;

    public ResultRemover(PendingResultTracker pendingResultTracker) {
        this.owner = pendingResultTracker;
    }

    @Override
    public final void removePending(BasePendingResult<?> basePendingResult) {
        this.owner.pendingResults.remove(basePendingResult);
    }
}
