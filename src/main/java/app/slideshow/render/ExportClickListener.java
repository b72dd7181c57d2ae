/*
 * Export handler for the single-photo screen. It hides sticker and playback controls, draws
 * effectPreviewLayout into a bitmap, scales that into a frame of the app's target size and writes
 * it as bitmap_temp.png. When footageBitmap exists, it also writes a scaled copy as
 * single_temp.png and records that path. It then stops the slideshow, shows saveDialog, posts
 * ExportProgressTask and builds an argument string that VideoRenderTask processes on a new thread.
 * It reads and writes the shared AppPreferences sticker list and fields on the activity.
 */
package app.slideshow.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.manager.AppPreferences;
import app.util.StringUtils;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

// Renders the preview into bitmaps, saves them and starts building the audio track for the video.
public final class ExportClickListener implements View.OnClickListener {
    public final SinglePhotoEffectActivity activity;
    public final TextView titleText;
    public final ProgressBar progressBar;

    public ExportClickListener(SinglePhotoEffectActivity activity, TextView titleText, ProgressBar progressBar) {
        this.activity = activity;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        titleText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Controls are hidden on every registered sticker before the layout is drawn to the
        // canvas, so the capture is taken with them hidden.
        for (int i = 0; i < AppPreferences.stickers.size(); i++) {
            AppPreferences.stickers.get(i).view.hideControls();
        }
        activity.playbackTask.hideControls();
        MediaPlayer mediaPlayer = activity.player;
        if (mediaPlayer != null) mediaPlayer.stop();
        activity.overlayView.setVisibility(View.GONE);
        activity.effectPreviewLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The ARGB_8888 bitmap takes the layout's measured size, and draw copies the layout's
        // current appearance into it.
        Bitmap bitmap = Bitmap.createBitmap(activity.effectPreviewLayout.getMeasuredWidth(), activity.effectPreviewLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        activity.effectPreviewLayout.draw(canvas);
        // scale to cover the output size, centred
        float max = Math.max((float) MyApplication.instance.targetHeight / bitmap.getWidth(), (float) MyApplication.instance.targetWidth / bitmap.getHeight());
        // Example: a 600x900 preview drawn into a 1080-wide, 1920-tall output gives max(1.8,
        // 2.133) = 2.133. That makes a 1280x1920 image with left = -100 and top = 0, so 100 px is
        // cut from each side.
        float width = max * bitmap.getWidth();
        float height = max * bitmap.getHeight();
        float left = (MyApplication.instance.targetHeight - width) / 2.0f;
        float top = (MyApplication.instance.targetWidth - height) / 2.0f;
        RectF rectF = new RectF(left, top, width + left, height + top);
        // The output bitmap is targetHeight wide and targetWidth tall, the same axes used in the
        // scale factor above.
        Bitmap outputBitmap = Bitmap.createBitmap(MyApplication.instance.targetHeight, MyApplication.instance.targetWidth, bitmap.getConfig());
        new Canvas(outputBitmap).drawBitmap(bitmap, null, rectF, null);
        activity.previewBitmap = outputBitmap;
        // processedImagePath is set only when footageBitmap exists and the PNG write succeeds. A
        // failed write is only logged.
        if (activity.footageBitmap != null) {
            Bitmap scaledFootage = Bitmap.createScaledBitmap(activity.footageBitmap, MyApplication.instance.targetHeight, MyApplication.instance.targetWidth, false);
            File outputFile = new File(MyApplication.instance.tempDir, "single_temp" + ".png");
            try {
                // Any earlier file of the same name is removed so the new PNG replaces it.
                if (outputFile.exists()) outputFile.delete();
                FileOutputStream fos = new FileOutputStream(outputFile);
                scaledFootage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                activity.processedImagePath = outputFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap previewBitmap = activity.previewBitmap;
        File fileTemp = new File(MyApplication.instance.croppedTempDir, "bitmap_temp" + ".png");
        try {
            if (fileTemp.exists()) fileTemp.delete();
            FileOutputStream fos = new FileOutputStream(fileTemp);
            // Quality 100 is given, but PNG compression is lossless and ignores the quality value.
            previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (activity.previewBitmap != null) {
            activity.themeSlideshow.stop();
            // The slideshow is stopped before the save dialog appears and before the audio step
            // begins.
            activity.saveDialog.show();
            // Here file1 holds the audio output file. Any earlier audio.mp3 is deleted first.
            activity.file1 = new File(MyApplication.instance.tempDir, "audio.mp3");
            activity.file1.delete();
            // runOnUiThread runs the task immediately when called on the UI thread, as a click
            // handler is, and queues it otherwise.
            activity.runOnUiThread(new ExportProgressTask(activity));
            StringBuilder builder = new StringBuilder();
            long songDuration = MyApplication.instance.selectedMusic.duration;
            // Clip length in milliseconds, used only for the loop decision. The 10 appended after
            // -t below is written separately.
            int totalDuration = 10000;
            // loop short songs so they cover the clip
            if (((float) totalDuration) > songDuration) {
                // The duration is in ms: a 3000 ms song gives 10000 / 3000 + 2 = 5 loops.
                int songs = Math.round(totalDuration / (int) songDuration) + 2;
                builder.append("-i ");
                builder.append(MyApplication.instance.selectedMusic.path);
                builder.append(" -loop ");
                builder.append(songs);
            } else {
                builder.append("-i ");
                builder.append(MyApplication.instance.selectedMusic.path);
            }
            StringUtils.appendAll(builder, " -preset ", "ultrafast ", "-ac ", "2 ");
            // append returns the same StringBuilder, so everything added through nextBuilder lands
            // in builder, which VideoRenderTask receives.
            StringBuilder nextBuilder = builder.append("-t ").append(10);
            nextBuilder.append(" -y ").append(activity.file1.getAbsolutePath());
            // The render runs on a new thread so the click returns at once. ExportProgressTask is
            // posted before this thread starts.
            new Thread(new VideoRenderTask(activity, builder)).start();
        }
    }
}
