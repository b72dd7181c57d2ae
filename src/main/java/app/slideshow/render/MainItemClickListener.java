/*
 * Click handler for one entry of the main activity's exit-dialog app list: it reads the entry at
 * the stored position and passes its download URL and id to the install-page opener.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MainActivity;

/** Opens the install page for the app list item. */
public class MainItemClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int position;

    public MainItemClickListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openInstallPage(activity,
                activity.exitDialogApps.get(position).downloadUrl,
                activity.exitDialogApps.get(position).id);
    }
}
