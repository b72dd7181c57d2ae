package app.api.client;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    public static final Status connectionLostStatus = new Status(CommonStatusCodes.INTERNAL_ERROR,
            "The connection to Google Play services was lost");

    public static final BasePendingResult<?>[] emptyResults = new BasePendingResult[0];
    public final Map<Api.ClientKey<?>, Api.Client> clientMap;
    /**
     * Weak keys let an abandoned result be collected without being removed; the wrapper makes add
     * and remove thread-safe.
     */
    public final Set<BasePendingResult<?>> pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<BasePendingResult<?>, Boolean>()));
    public final PendingResultListener resultRemover = new ResultRemover(this);

    public PendingResultTracker(Map<Api.ClientKey<?>, Api.Client> map) {
        this.clientMap = map;
    }

    public final void cancelAll() {
        // Iterates over a snapshot array because the set may shrink while results are canceled or
        // finished.
        for (final BasePendingResult pendingResult : pendingResults.toArray(emptyResults)) {
            boolean canceled;
            // results without a live client or not part of a chain are canceled; zam does this
            // under the result's own lock and answers whether the result is canceled.
            // Only results that ended up canceled are dropped; others stay tracked until they
            // finish.
            canceled = pendingResult.zam();
            if (canceled) {
                pendingResults.remove(pendingResult);
            }
        }
    }

    /**
     * Registers the remover as a status listener so the result leaves the set on its own once it
     * completes.
     */
    public final void track(BasePendingResult<? extends Result> basePendingResult) {
        pendingResults.add(basePendingResult);
        basePendingResult.addStatusListener(status -> this.resultRemover.removePending(basePendingResult));
    }
}
