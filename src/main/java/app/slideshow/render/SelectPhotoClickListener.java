package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class SelectPhotoClickListener implements View.OnClickListener {

    public final MultiplePhotosActivity.PhotoListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MultiplePhotosActivity.PhotoListAdapter a = this.adapter;
        int pos = this.position;
        // Segment 7 of the slash-split path is used as the folder name. Paths with fewer than
        // eight segments throw.
        String[] parts = a.outer.folders.get(pos).categoryName.split("/");
        // Single selection: every folder is cleared before the clicked one is marked.
        for (int i = 0; i < a.outer.folders.size(); i++) {
            a.outer.folders.get(i).selected = false;
        }
        a.outer.folders.get(pos).selected = true;
        a.outer.openFolder(parts[7]);
        a.notifyDataSetChanged();
        a.outer.contentAdapter.notifyDataSetChanged();
    }

    public SelectPhotoClickListener(MultiplePhotosActivity.PhotoListAdapter a, int position) {
        this.adapter = a;
        this.position = position;
    }
}
