/*
 * Once the ad step completes, opens PhotoEditActivity for the cropped image file and closes the
 * crop screen. The intent carries isFromMultiple taken from the crop activity, plus the selected
 * position, the isFromSingle flag and the image's absolute path under imgpath.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.PhotoEditActivity;

import java.io.File;

public class PhotoEditLaunchCallback implements AdManager.AdCompletionCallback {
    public final PhotoCropCallback cropHolder;
    public final int selectedPos;
    public final boolean fromSingle;
    public final File imageFile;

    public PhotoEditLaunchCallback(PhotoCropCallback holder, int pos, boolean fromSingle, File imageFile) {
        this.cropHolder = holder;
        this.selectedPos = pos;
        this.fromSingle = fromSingle;
        this.imageFile = imageFile;
    }

    @Override
    public void onComplete() {
        Intent intent = new Intent(cropHolder.activity, PhotoEditActivity.class);
        intent.putExtra("isFromMultiple", cropHolder.activity.isFromMultiple);
        intent.putExtra("selectedPos", selectedPos);
        intent.putExtra("isFromSingle", fromSingle);
        intent.putExtra("imgpath", imageFile.getAbsolutePath());
        cropHolder.activity.startActivity(intent);
        // Finishing after startActivity takes the crop screen off the back stack, so going back
        // from the editor skips it.
        cropHolder.activity.finish();
    }
}
