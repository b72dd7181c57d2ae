/*
 * Checks for and requests the two external storage permissions at runtime. needsPermission reports
 * whether write access is still missing on API 23 and above. showPermissionDialog shows an
 * explanation that cannot be cancelled, and its OK button, through PermissionRequestListener,
 * calls requestPermission and stores a false preference flag. requestPermission casts the context
 * to Activity, so the checker must be built with an Activity.
 */
package app.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.alsadex.with.music.photoanimation.R;

public class PermissionChecker {
    /**
     * Both permissions are requested together, though needsPermission tests only the write one.
     */
    public static final String[] PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public Context context = null;
    public SharedPreferences prefs = null;

    public PermissionChecker(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Below API 23 permissions are granted at install. A result other than PERMISSION_GRANTED means
     * the write permission is still missing.
     */
    public boolean needsPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED;
    }

    public void showPermissionDialog() {
        // Because the dialog is not cancelable, it closes only through OK, and OK always leads to
        // the permission request.
        new AlertDialog.Builder(this.context, R.style.Theme_MovieMaker_AlertDialog).setTitle(R.string.permission_check_title).setMessage(R.string.permission_check_message).setPositiveButton(R.string.ok, new PermissionRequestListener()).setCancelable(false).create().show();
    }

    public class PermissionRequestListener implements DialogInterface.OnClickListener {
        public PermissionRequestListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            PermissionChecker.this.requestPermission();
            // commit writes "marshmallow_permission_check" as false at once, on the calling
            // thread, after the request has been started.
            PermissionChecker.this.prefs.edit().putBoolean("marshmallow_permission_check", false).commit();
        }
    }

    public void requestPermission() {
        // Below API 23 nothing is requested. Request code 1 identifies this request in the
        // activity's result callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((Activity) this.context).requestPermissions(PERMISSIONS, 1);
        }
    }
}
