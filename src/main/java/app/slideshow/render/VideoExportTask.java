/*
 * Runs the second FFmpeg pass for the single-photo save. It registers VideoProgressListener for
 * statistics and executes the full command string. On return code 0 it marks the activity as
 * saving and processing, deletes every file in the last-videos folder, and posts ExportStartTask
 * with the output path to the UI thread. Any other code dismisses the save dialog.
 */
package app.slideshow.render;

import com.arthenica.mobileffmpeg.Config;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

public final class VideoExportTask implements Runnable {
        public final SinglePhotoEffectActivity activity;
        public final String inputPath;
        public final String outputPath;

        public VideoExportTask(SinglePhotoEffectActivity activity, String inputPath, String outputPath) {
            this.activity = activity;
            this.inputPath = inputPath;
            this.outputPath = outputPath;
        }

        @Override
        public final void run() {
            Config.enableStatisticsCallback(new VideoProgressListener(activity));
            // execute blocks until FFmpeg ends; VideoRenderTask starts this on a new thread for
            // that reason.
            int rc = FFmpeg.execute(inputPath);
            if (rc == 0) {
                activity.isSaving = true;
                activity.isProcessing = true;

                File videoDir = MyApplication.instance.lastVideosDir;
                if (videoDir.exists()) {
                    File[] files = videoDir.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }

                // ExportStartTask touches views and shows ads, so it is posted to the UI thread
                // rather than run here.
                activity.runOnUiThread(new ExportStartTask(activity, outputPath));
            } else {
                activity.saveDialog.dismiss();
            }
        }
    }
