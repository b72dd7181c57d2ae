/*
 * First stage of the single-photo save. It executes the given FFmpeg command. If that returns 0,
 * it builds a second command that overlays the selected theme's numbered frame images on the
 * temporary bitmap, adds looped audio from the activity's file1, and writes a 10-second libx264
 * video to a new output path. VideoExportTask runs that command on a new thread; a nonzero code
 * dismisses the save dialog instead.
 */
package app.slideshow.render;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.arthenica.mobileffmpeg.FFmpeg;
import app.ads2.AdSdkFacade;
import app.util.StringUtils;

import java.io.File;

public class VideoRenderTask implements Runnable {
    public final SinglePhotoEffectActivity activity;
    public final StringBuilder command;

    public VideoRenderTask(SinglePhotoEffectActivity activity, StringBuilder command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public void run() {
        String ffmpegCmd = command.toString();
        // execute returns 0 on success, and only that code leads on to the second pass.
        int rc = FFmpeg.execute(ffmpegCmd);

        if (rc == 0) {
            StringBuilder stickerPatternBuilder = new StringBuilder();
            // The frame path is the selected theme's folder plus a %3d pattern, which FFmpeg
            // expands to each frame number in turn.
            String stickerPattern = StringUtils.buildFramePath(
                    stickerPatternBuilder,
                    activity.themes.get(activity.selectedTheme).path,
                    "/d%3d.png");

            File outputDir = MyApplication.instance.lastVideosDir;
            // mkdirs creates any missing parent folders too; its result is not checked.
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }

            File tempDir = MyApplication.instance.croppedTempDir;
            // The still image is read from bitmap_temp.png in the cropped temp folder, so it must
            // already be written there before this runs.
            File tempBitmap = new File(tempDir, "bitmap_temp.png");
            String outputPath = AdSdkFacade.createVideoOutputPath(activity);

            // Input 0 is the still bitmap, input 1 the sticker frames at 9 fps overlaid at 0:0;
            // amovie loops the audio file in file1 with rebuilt timestamps, and -t 10 caps output
            // at 10 seconds.
            StringBuilder cmd = StringUtils.startCommand("-y -i ")
                .append(tempBitmap.getAbsolutePath())
                .append(" -r 9 -loop 1 -i ")
                .append(stickerPattern)
                .append(" -filter_complex amovie=")
                .append(activity.file1.getAbsolutePath())
                .append(":loop=0,asetpts=N/SR/TB[a];[0]scale=")
                .append(MyApplication.instance.targetHeight)
                .append(":")
                .append(MyApplication.instance.targetWidth)
                .append(",setsar=1[0_scalled];[1]scale=")
                .append(MyApplication.instance.targetHeight)
                .append(":")
                .append(MyApplication.instance.targetWidth)
                .append(",setsar=1[1_scalled];[0_scalled][1_scalled]overlay=0:0 -strict experimental -map 0:v -map [a] -c:v copy -c:a aac -c:v libx264 -t 10 -pix_fmt yuv420p ")
                .append(outputPath);

            // execute blocks until FFmpeg finishes, so the second pass gets its own thread.
            VideoExportTask exportTask = new VideoExportTask(activity, cmd.toString(), outputPath);
            new Thread(exportTask).start();
        } else {
            // As in VideoExportTask, a failed command closes the save dialog.
            activity.saveDialog.dismiss();
        }
    }
}
