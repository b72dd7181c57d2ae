/*
 * Client-side Binder proxy for a reward item: getType sends code 1 and getAmount sends code 2,
 * each with an empty request, and reads one value from the reply.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardItemProxy extends RemoteProxyBase implements IRewardItem {

	public RewardItemProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
	}

	@Override
	public final int getAmount() throws RemoteException {
		Parcel reply = transact(2, obtainParcel());
		int amount = reply.readInt();
		// The value is read before the reply is recycled, since a recycled parcel must not be
		// read.
		reply.recycle();
		return amount;
	}

	@Override
	public final String getType() throws RemoteException {
		Parcel reply = transact(1, obtainParcel());
		String type = reply.readString();
		reply.recycle();
		return type;
	}
}
