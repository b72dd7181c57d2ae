/*
 * Click handler on the main screen that starts the settings activity with a plain explicit intent,
 * with no extras and no result requested.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import com.alsadex.with.music.activitiess.MainActivity;
import com.alsadex.with.music.activitiess.SettingActivity;

/** Opens the Settings screen. */
public class SettingsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
