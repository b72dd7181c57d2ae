/*
 * Drives the splash screen once its ad step reports back. When the ad has been shown, it
 * initializes AdConfig and rebuilds AdManager's list of MoreAppInfo entries from a JSON array
 * cached in the "ad_pref" preferences. It then copies the open-ad and OneSignal IDs from AdConfig
 * into the app's package-named preferences and registers that OneSignal ID. Only after that does
 * it start the splash views and timer. The update path either goes straight to the same timer or
 * shows a blocking install dialog whose button is handled by SplashUpdateClickListener.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads2.AdConfig;
import app.ads2.MoreAppInfo;
import app.ads2.SplashAdListener;
import com.onesignal.OneSignal;
import com.alsadex.with.music.activitiess.SplashActivity;
import com.alsadex.with.music.photoanimation.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRetryHandler implements SplashAdListener {
    public final SplashActivity activity;

    public AdRetryHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        AdConfig.getInstance(this.activity).initialize();
        AdManager adManager = AdManager.getInstance(this.activity);
        AdConfig.getInstance(this.activity);
        ArrayList<MoreAppInfo> list = new ArrayList<>();
        SharedPreferences sharedPreferences = AdConfig.appContext.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            // An empty or malformed MORE_APP value throws JSONException, which is only logged, so
            // adLoaders ends up empty; a bad entry stops parsing at that point, but the entries
            // before it are kept.
            JSONArray array = new JSONArray(sharedPreferences.getString("MORE_APP", ""));
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                list.add(new MoreAppInfo(jsonObject.getString("app_id"), jsonObject.getString("app_name"),
                        jsonObject.getString("app_packageName"), jsonObject.getString("app_logo"),
                        jsonObject.getString("app_status")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // adLoaders is replaced with a fresh list rather than appended to, so after each call it
        // holds only the entries just parsed.
        adManager.adLoaders = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            adManager.adLoaders.add(new MoreAppInfo(list.get(i).appId, list.get(i).appName, list.get(i).packageName,
                    list.get(i).logo, list.get(i).status));
        }
        // The IDs are written with apply(), which updates the in-memory preferences at once, so
        // the read on the next line already sees the new OneSignal ID.
        SharedPreferences.Editor editor = this.activity.getSharedPreferences(this.activity.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putString("app_openAd", AdConfig.openAdId);
        editor.putString("app_oneSignalID", AdConfig.oneSignalId);
        editor.apply();
        OneSignal.setAppId(this.activity.getSharedPreferences(this.activity.getPackageName(), Context.MODE_PRIVATE).getString("app_oneSignalID", ""));
        // The splash views and timer start only after the IDs are stored and OneSignal has its app
        // ID.
        SplashActivity.setupViewsAndStartTimer(this.activity);
    }

    @Override
    public void onAdDismissed() {
    }

    /**
     * Skipping the update ignores the message and continues the splash flow the same way onAdShown
     * ends, without reloading any ad data.
     */
    public void onUpdateSkipped(String message) {
        SplashActivity.setupViewsAndStartTimer(activity);
    }

    public void showUpdateDialog(String packageName) {
        SplashActivity splashActivity = activity;
        Dialog dialog = new Dialog(splashActivity, R.style.FullWidth_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With both cancel settings off, back press and taps outside leave the dialog open.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update);
        ImageView img = (ImageView) dialog.findViewById(R.id.img);
        ImageView img1 = (ImageView) dialog.findViewById(R.id.img1);
        // The layout's img view is hidden, and img1 shows the new-app install icon in its place.
        img.setVisibility(View.GONE);
        img1.setVisibility(View.VISIBLE);
        img1.setImageResource(R.drawable.ic_new_app_install);
        TextView txtUpdate = (TextView) dialog.findViewById(R.id.txtUpdate);
        TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
        ((TextView) dialog.findViewById(R.id.txtTitle)).setText("Install our new app now and enjoy");
        txtMsg.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        txtUpdate.setText("Install Now");
        txtUpdate.getBackground().setTint(Color.parseColor("#00771D"));
        // Everything done with packageName and the dialog on a tap is left to
        // SplashUpdateClickListener.
        txtUpdate.setOnClickListener(new SplashUpdateClickListener(splashActivity, packageName, dialog));
        dialog.show();
    }
}
