/*
 * Loads the filter thumbnails into MyApplication, builds a FilterAdapter over them and attaches it
 * to the given RecyclerView on the UI thread.
 */
package app.slideshow.render;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.PhotoEditActivity;

public class PhotoEditAdapterTask implements Runnable {
    public final PhotoEditActivity activity;
    public final RecyclerView recyclerView;

    public PhotoEditAdapterTask(PhotoEditActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        // Runs first, so filterThumbnails holds the loaded entries when the adapter is built on
        // the next line.
        MyApplication.instance.loadFilterThumbnails();
        RecyclerView.Adapter adapter = activity.new FilterAdapter(MyApplication.instance.filterThumbnails);
        // This runs on a worker thread; the list is only touched on the UI thread.
        activity.runOnUiThread(() -> {
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        });
    }
}
