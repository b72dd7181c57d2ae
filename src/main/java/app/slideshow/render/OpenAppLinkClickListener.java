/*
 * Opens the link stored in an app entry's model when that entry's tile in the main screen's ad
 * fragment is clicked.
 */
package app.slideshow.render;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alsadex.with.music.activitiess.MainActivity;
import com.alsadex.with.music.modelss.AppsModel;

public class OpenAppLinkClickListener implements View.OnClickListener {

    public final MainActivity.AdFragment fragment;
    public final AppsModel model;

    @Override
    public void onClick(View view) {
        Fragment f = this.fragment;
        // The database's url column holds the whole store link.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.model.downloadUrl));
        // Started through the fragment, so the fragment must be attached; if no app can view the
        // link, the platform throws ActivityNotFoundException.
        f.startActivity(intent);
    }

    public OpenAppLinkClickListener(MainActivity.AdFragment adFragment, AppsModel model) {
        this.fragment = adFragment;
        this.model = model;
    }
}
