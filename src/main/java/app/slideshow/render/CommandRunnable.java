package app.slideshow.render;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.arthenica.mobileffmpeg.FFmpeg;

/**
 * Runs FFmpeg with args. Return code 0 posts onCommandSuccess(text) to the UI thread, and any
 * other code, including 255, closes the progress dialog.
 */
public class CommandRunnable implements Runnable {
    public final AddEffectInVideoActivity activity;
    public final String[] args;
    public final String text;

    public CommandRunnable(AddEffectInVideoActivity activity, String[] args, String text) {
        this.activity = activity;
        this.args = args;
        this.text = text;
    }

    @Override
    public void run() {
        int rc = FFmpeg.execute(this.args);
        if (rc == 0) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommandRunnable.this.activity.onCommandSuccess(CommandRunnable.this.text);
                }
            });
        } else {
            this.activity.progressDialog.dismiss();
        }
    }
}
