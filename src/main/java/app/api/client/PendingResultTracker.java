package app.api.client;

import api.ApiResult;
import api.ServiceApi;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    public static final Status connectionLostStatus = new Status(8,
            "The connection to Google Play services was lost");

    public static final BasePendingResult<?>[] emptyResults = new BasePendingResult[0];
    public final Map<ServiceApi.ClientKey<?>, ServiceApi.Client> clientMap;
    /**
     * Weak keys let an abandoned result be collected without being removed; the wrapper makes add
     * and remove thread-safe.
     */
    public final Set<BasePendingResult<?>> pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<BasePendingResult<?>, Boolean>()));
    public final PendingResultListener resultRemover = new ResultRemover(this);

    public PendingResultTracker(Map<ServiceApi.ClientKey<?>, ServiceApi.Client> map) {
        this.clientMap = map;
    }

    public final void cancelAll() {
        // Iterates over a snapshot array because the set may shrink while results are canceled or
        // finished.
        for (final BasePendingResult pendingResult : pendingResults.toArray(emptyResults)) {
            // Clears the listener first so a result finishing now does not call back into this
            // tracker mid-loop.
            pendingResult.g.set(null);
            boolean canceled;
            synchronized (pendingResult.a) {
                // results without a live client or not part of a chain are canceled
                if (pendingResult.c.get() == null || !pendingResult.m) {
                    pendingResult.a();
                }
                // Only results that ended up canceled are dropped; others stay tracked until they
                // finish.
                canceled = pendingResult.k;
            }
            if (canceled) {
                pendingResults.remove(pendingResult);
            }
        }
    }

    /**
     * Registers the remover so the result leaves the set on its own once it completes.
     */
    public final void track(BasePendingResult<? extends ApiResult> basePendingResult) {
        pendingResults.add(basePendingResult);
        basePendingResult.g.set(this.resultRemover);
    }
}
