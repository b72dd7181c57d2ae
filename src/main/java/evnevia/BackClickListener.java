package evnevia;

import android.app.Activity;
import android.view.View;

/**
 * Click handler that acts like the system back key on the activity it is given.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }
}
