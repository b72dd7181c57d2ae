package evnevia;

import android.view.View;

import com.alsadex.with.music.CategoryMusic.MusicTabActivity;

/**
 * Click handler that acts like the system back key on the music tab activity.
 */
public class BackClickListener implements View.OnClickListener {
    public final MusicTabActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }

    public BackClickListener(MusicTabActivity activity) {
        this.activity = activity;
    }
}
