/*
 * Splash countdown that shows the remaining seconds. When time runs out, it opens the next screen
 * and closes the splash.
 */
package app.slideshow.render;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.ads2.AdConfig;

import com.alsadex.with.music.activitiess.MainActivity;
import com.alsadex.with.music.activitiess.SplashActivity;
import com.alsadex.with.music.activitiess.StartActivity;

public class SkipCountDownTimer extends CountDownTimer {

    public final SplashActivity activity;
    public final TextView timerText;

    public SkipCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval, TextView timerText) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.timerText = timerText;
    }

    @Override
    public final void onFinish() {
        // An AdConfig.moreAppPage of 1 routes to StartActivity; any other value routes to
        // MainActivity.
        Intent intent = (AdConfig.moreAppPage == 1)
                ? new Intent(activity, StartActivity.class)
                : new Intent(activity, MainActivity.class);

        activity.startActivity(intent);
        // Finishing keeps the splash off the back stack.
        activity.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Scaling by 0.001 and truncating turns 4500 ms into 4, and 999 ms into 0.
        int seconds = (int) (millisUntilFinished * 0.001f);
        // A "0" is always prefixed, so 4 shows as "04" and 12 as "012".
        timerText.setText(new StringBuilder("0").append(seconds).toString());
    }
}
