package app.slideshow.render;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsadex.with.music.activitiess.StartActivity;

/**
 * Opens the store page of the app at this grid cell of the start screen; the position is fixed when
 * the listener is created.
 */
public final class StartItemClickListener implements View.OnClickListener {
    public final StartActivity.StartAdapter adapter;
    public final int position;

    public StartItemClickListener(StartActivity.StartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The item is looked up at click time, so the list must still hold this position; a
        // shorter list throws IndexOutOfBoundsException.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + adapter.items.get(position).packageName));
        adapter.context.startActivity(intent);
    }
}
