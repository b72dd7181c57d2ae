/*
 * Polling runnable that waits for the status text view to become GONE. While it is visible or
 * invisible, the hide layout is made visible and the runnable reposts itself after 50 ms; once it
 * is GONE, the show layout appears, the hide layout is hidden, and polling stops.
 */
package app.slideshow.render;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsadex.with.music.activitiess.MainActivity;

public class ViewToggleRunnable implements Runnable {
    public final TextView statusView;
    public final LinearLayout showLayout;
    public final LinearLayout hideLayout;
    public final Handler handler;

    public ViewToggleRunnable(MainActivity activity, TextView statusView, LinearLayout showLayout,
                              LinearLayout hideLayout, Handler handler) {
        this.statusView = statusView;
        this.showLayout = showLayout;
        this.hideLayout = hideLayout;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (statusView.getVisibility() == View.GONE) {
            showLayout.setVisibility(View.VISIBLE);
            hideLayout.setVisibility(View.GONE);
        } else {
            hideLayout.setVisibility(View.VISIBLE);
            handler.postDelayed(this, 50L);
        }
    }
}
