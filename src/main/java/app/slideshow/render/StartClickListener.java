/*
 * Start button handler that plays the click effect and opens MainActivity.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import app.manager.AppPreferences;

import com.alsadex.with.music.activitiess.MainActivity;
import com.alsadex.with.music.activitiess.StartActivity;

public class StartClickListener implements View.OnClickListener {

    public final StartActivity activity;

    public StartClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.getInstance().playClickEffect(v);
        // StartActivity is not finished, so pressing back from MainActivity returns to it.
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
