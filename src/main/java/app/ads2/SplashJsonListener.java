package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.pesonal.adsdk.ADS_SplashActivity;

import org.json.JSONObject;

/**
 * Holds the splash activity, dialog, editor, callback and installed version code. SplashPoller reads
 * splashActivity and progressDialog from it.
 */
public class SplashJsonListener implements Response.Listener<JSONObject> {
    public final SplashAdListener callback;
    public final Dialog progressDialog;
    public final int installedVersionCode;
    public final ADS_SplashActivity splashActivity;
    public final Activity hostActivity;
    public final SharedPreferences.Editor editor;

    public SplashJsonListener(ADS_SplashActivity splashActivity, SharedPreferences.Editor editor, Dialog dialog, SplashAdListener splashAdListener, Activity activity, int installedVersionCode) {
        this.splashActivity = splashActivity;
        this.editor = editor;
        this.progressDialog = dialog;
        this.callback = splashAdListener;
        this.hostActivity = activity;
        this.installedVersionCode = installedVersionCode;
    }

    /**
     * The success work runs in JsonRequest.deliverResponse, which the request calls in place of
     * this method; nothing is left to do here.
     */
    @Override
    public void onResponse(JSONObject response) {
    }
}
