package app.api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import api.ApiResult;
import api.ServiceApi;
import common.Checks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class ApiPendingResult extends BasePendingResult {
    
    public abstract void doExecute(ServiceApi.AnyClient client) throws RemoteException;
    public final void execute(ServiceApi.AnyClient client) throws DeadObjectException {
        // an adapter carries no usable client, so the call runs without one
        client = client instanceof ClientAdapter ?
                null :
                client;
        try {
            doExecute(client);
        } catch (DeadObjectException deadObjectException) {
            // A dead connection fails this result and is rethrown so the caller can react to the
            // lost connection.
            finishWithFailure(new Status(8, deadObjectException.getLocalizedMessage(), null));
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            // Other remote errors only fail this result and are not rethrown.
            finishWithFailure(new Status(8, remoteException.getLocalizedMessage(), null));
        }
    }

    public final void finishWithFailure(Status status) {
        // A status code of zero or below counts as success, which a failure path must never carry.
        boolean success = status.c <= 0;
        Checks.checkArgument(!success, "Failed result must not be success");
        ApiResult failedResult = this.b(status);
        this.e(failedResult);
    }
}
