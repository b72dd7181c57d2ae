package app.slideshow.render;

import android.graphics.BitmapFactory;
import android.view.View;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.modelss.ThumbnailItemModel;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public final class ThumbnailClickListener implements View.OnClickListener {
    public final PhotoEditActivity.FilterAdapter adapter;
    public final int position;
    public final ThumbnailItemModel thumbnail;

    public ThumbnailClickListener(PhotoEditActivity.FilterAdapter adapter, int position, ThumbnailItemModel thumbnail) {
        this.adapter = adapter;
        this.position = position;
        this.thumbnail = thumbnail;
    }

    @Override
    public final void onClick(View v) {
        PhotoEditActivity editActivity = (PhotoEditActivity) PhotoEditActivity.currentActivity;
        // Clicking the filter that is already selected skips the work, and the list still redraws.
        if (editActivity.selectedFilterIndex != position) {
            editActivity.selectedFilterIndex = position;
            // Type 1 filters work on a bitmap decoded from imagePath. Every other type runs
            // through GPUImage on originalBitmap.
            if (thumbnail.type == 1) {
                // Re-decode the source image as a mutable bitmap before applying the filter.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                // Each click decodes anew and replaces tempBitmap. decodeFile returns null if
                // the file cannot be decoded.
                editActivity.tempBitmap = BitmapFactory.decodeFile(new File(editActivity.imagePath).getAbsolutePath(), options);
                editActivity.previewImage.setImageBitmap(thumbnail.imageOptions.processFilter(editActivity.tempBitmap));
            } else {
                GPUImage bitmapFilter = new GPUImage(editActivity);
                bitmapFilter.setImage(editActivity.originalBitmap);
                MyApplication.filterHelper.applyFilter(thumbnail.filterId, bitmapFilter);
                // The result is kept in currentBitmap as well as shown.
                editActivity.currentBitmap = bitmapFilter.getBitmapWithFilterApplied();
                editActivity.previewImage.setImageBitmap(editActivity.currentBitmap);
            }
        }
        // Runs even for a repeated click so the highlight is redrawn.
        adapter.notifyDataSetChanged();
    }
}
