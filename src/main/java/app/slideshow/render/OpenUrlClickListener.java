/*
 * Click handler that plays the shared click effect and then opens a fixed URL with a view intent.
 */
package app.slideshow.render;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.manager.AppPreferences;

import com.alsadex.with.music.activitiess.MainActivity;

public class OpenUrlClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final String url;

    public OpenUrlClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The effect plays before the intent, even if opening the URL later fails.
        AppPreferences.getInstance().playClickEffect(v);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
