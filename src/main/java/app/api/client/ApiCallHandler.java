/*
 * Declares what a handler of API calls must provide: running a call, failing it with a status,
 * handling runtime failures and reporting to a result callback. The static helper turns a binder
 * RemoteException into an internal-error Status.
 */
package app.api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public abstract class ApiCallHandler {

    public ApiCallHandler(int type) {}
    
    public abstract void execute(ApiSupport.ApiCall<?> call) throws DeadObjectException;
    
    public abstract void fail(Status status);

    public abstract void handleRuntimeFailure(RuntimeException exception);
    
    public abstract void notifyResult(ResultCallback callback, boolean flag);
    
    public static Status fromRemoteException(RemoteException remoteException) {
        StringBuilder stringBuilder = new StringBuilder();
        // Prefixes the message so an oversized binder transaction stays recognizable in the status
        // text.
        if (remoteException instanceof TransactionTooLargeException) {
            stringBuilder.append("TransactionTooLargeException: ");
        }
        stringBuilder.append(remoteException.getLocalizedMessage());
        return new Status(CommonStatusCodes.INTERNAL_ERROR, stringBuilder.toString());
    }
}
