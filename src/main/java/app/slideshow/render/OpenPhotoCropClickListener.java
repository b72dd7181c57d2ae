/*
 * Opens the crop screen for one photo of the rearrange grid. The click records the photo's
 * position on the rearrange screen. It then starts PhotoCropActivity with that position, a flag
 * marking the multi-photo flow, and the photo's file path resolved through AppPreferences.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import app.manager.AppPreferences;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.PhotoCropActivity;
import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

public final class OpenPhotoCropClickListener implements View.OnClickListener {

    public final ReArrangePhotosActivity.PhotoAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ReArrangePhotosActivity.PhotoAdapter a = this.adapter;
        int pos = this.position;
        // The adapter's activity must be the ReArrangePhotosActivity, otherwise the cast throws
        // ClassCastException.
        ReArrangePhotosActivity outer = (ReArrangePhotosActivity) a.activity;
        outer.selectedIndex = pos;
        Intent intent = new Intent(outer, PhotoCropActivity.class);
        intent.putExtra("isFromMultiple", true);
        intent.putExtra("selectedPos", outer.selectedIndex);
        // The stored entry at pos is passed through getImagePath() rather than sent as it is.
        intent.putExtra("path", AppPreferences.getInstance().getImagePath(outer, MyApplication.instance.imagePaths.get(pos)));
        outer.startActivity(intent);
    }

    public OpenPhotoCropClickListener(ReArrangePhotosActivity.PhotoAdapter a, int position) {
        this.adapter = a;
        this.position = position;
    }
}
