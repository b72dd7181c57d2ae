/*
 * Applies one crop-ratio choice to the crop screen when its row is clicked. Each listener is bound
 * to a row's position and that row's ratio model. The click writes the selection into the static
 * PhotoCropActivity.instance, reconfigures that screen's crop view, then refreshes the adapter so
 * the rows redraw with the new highlight.
 */
package app.slideshow.render;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.alsadex.with.music.activitiess.PhotoCropActivity;
import com.alsadex.with.music.modelss.PhotoCropModels;

public final class CropModeClickListener implements View.OnClickListener {

    public final PhotoCropActivity.CropRatioAdapter adapter;
    public final int mode;
    public final PhotoCropModels models;

    @Override
    public final void onClick(View view) {
        PhotoCropActivity.CropRatioAdapter a = this.adapter;
        int mode = this.mode;
        PhotoCropActivity photoCropActivity = PhotoCropActivity.instance;
        // Stored before notifyDataSetChanged(), so rebinding rows see the new selection.
        photoCropActivity.selectedRatioPos = mode;
        // Mode 0 fits the image, mode 1 is free crop, and any other mode uses the model's cropWidth
        // by cropHeight.
        if (mode == 0) {
            photoCropActivity.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        } else if (mode != 1) {
            // For a model with cropWidth 16 and cropHeight 9 the frame is locked to 16:9.
            photoCropActivity.cropImageView.setCustomRatio(models.cropWidth, models.cropHeight);
            PhotoCropActivity photoCropActivity2 = PhotoCropActivity.instance;
            // Only the custom-ratio case reloads the activity's current bitmap into the crop view,
            // after the ratio is set; the fit and free modes skip this step.
            photoCropActivity2.cropImageView.setImageBitmap(photoCropActivity2.bitmap);
        } else {
            photoCropActivity.cropImageView.setCropMode(CropImageView.CropMode.FREE);
        }
        a.notifyDataSetChanged();
    }

    public CropModeClickListener(PhotoCropActivity.CropRatioAdapter a, int mode, PhotoCropModels models) {
        this.adapter = a;
        this.mode = mode;
        this.models = models;
    }
}
