/*
 * Bridges the effect-store API to EffectStoreActivity, using the USER_PREF preferences as a cache.
 */
package app.slideshow.render;

import android.content.Context;
import android.content.SharedPreferences;

import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.EffectStoreActivity;
import com.alsadex.with.music.modelss.APICallback;
import com.alsadex.with.music.modelss.AssetsModel;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AssetsCallback implements APICallback {
    public final EffectStoreActivity activity;

    public AssetsCallback(EffectStoreActivity activity) { this.activity = activity; }

    @Override
    public void onAssetsLoaded(AssetsModel model) {
        AppPreferences.getInstance();
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        EffectStoreActivity.showEffects(activity,
                new Gson().fromJson(sharedPreferences.getString("ratio_effect_response", ""), AssetsModel.class).getEffect());
    }

    @Override
    public void onAssetsRefreshed(AssetsModel model) {
        AppPreferences.getInstance();
        SharedPreferences.Editor edit = activity.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        edit.putString("ratio_effect_response", new Gson().toJson(model));
        edit.apply();
        AppPreferences.getInstance();
        edit = activity.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        edit.putString("ratio_effect_date", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
        edit.apply();
        EffectStoreActivity.showEffects(this.activity, model.getEffect());
    }
}
