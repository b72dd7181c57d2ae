/*
 * A pending result that runs its call against a client and turns binder failures into a failed
 * result. execute passes doExecute the client, or null when given an adapter, and
 * finishWithFailure builds the failure through createFailedResult before setting it.
 */
package app.api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;

public abstract class ApiPendingResult extends BasePendingResult {

    protected ApiPendingResult(GoogleApiClient client) {
        super(client);
    }
    
    public abstract void doExecute(Api.AnyClient client) throws RemoteException;
    public final void execute(Api.AnyClient client) throws DeadObjectException {
        // an adapter carries no usable client, so the call runs without one
        client = client instanceof ClientAdapter ?
                null :
                client;
        try {
            doExecute(client);
        } catch (DeadObjectException deadObjectException) {
            finishWithFailure(new Status(CommonStatusCodes.INTERNAL_ERROR, deadObjectException.getLocalizedMessage(), null));
            // The failure is recorded first and then rethrown so the caller sees the dead
            // connection; any other RemoteException is absorbed once the result is set.
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            finishWithFailure(new Status(CommonStatusCodes.INTERNAL_ERROR, remoteException.getLocalizedMessage(), null));
        }
    }

    public final void finishWithFailure(Status status) {
        // Status codes of zero or below count as success, so such a status fails the check.
        boolean success = status.getStatusCode() <= 0;
        Preconditions.checkArgument(!success, "Failed result must not be success");
        Result failedResult = this.createFailedResult(status);
        this.setResult(failedResult);
    }
}
