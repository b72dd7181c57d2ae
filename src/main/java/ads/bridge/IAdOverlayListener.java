/*
 * Binder contract that forwards an overlay activity's lifecycle to another process: create, start,
 * resume, pause, stop, restart, finish and destroy, plus back presses, user-leave hints, activity
 * results and saved state. isClosed lets the other side ask whether the overlay has closed.
 */
package ads.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IAdOverlayListener extends IInterface {
	void onStart() throws RemoteException;
	void onPause() throws RemoteException;
	boolean isClosed() throws RemoteException;
	void onDestroy() throws RemoteException;
	void onResume() throws RemoteException;
	/**
	 * The same Bundle type carries state into onCreate and out of onSaveInstanceState.
	 */
	void onCreate(Bundle bundle) throws RemoteException;
	void onRestart() throws RemoteException;
	void onStop() throws RemoteException;
	void onBackPressed() throws RemoteException;
	void onUserLeaveHint() throws RemoteException;
	void onActivityResult(int requestCode, int resultCode, Intent data) throws RemoteException;
	void onSaveInstanceState(Bundle bundle) throws RemoteException;
	/**
	 * The activity is passed wrapped in an IObjectWrapper so it can cross Binder as a binder.
	 */
	void setActivity(IObjectWrapper activityWrapper) throws RemoteException;
	void onFinish() throws RemoteException;
}
