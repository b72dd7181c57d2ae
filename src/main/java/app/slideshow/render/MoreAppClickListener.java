/*
 * Opens the store details page of the app at a fixed list position, using that entry's packageName
 * in a view intent.
 */
package app.slideshow.render;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsadex.with.music.activitiess.MoreAppActivity;

public final class MoreAppClickListener implements View.OnClickListener {
    public final MoreAppActivity.AppListAdapter adapter;
    /**
     * The position is captured when the row is bound and read from adapter.apps on click.
     */
    public final int position;

    public MoreAppClickListener(MoreAppActivity.AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + adapter.apps.get(position).packageName));
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
