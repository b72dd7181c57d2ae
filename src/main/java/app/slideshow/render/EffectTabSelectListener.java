/*
 * One listener per effect tab. A click hides every marker image in the shared list, records the
 * effect name at this tab's position in AppPreferences, shows this tab's own marker, selects the
 * effect and starts playback.
 */
package app.slideshow.render;

import android.view.View;
import android.widget.ImageView;

import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

import java.util.Iterator;
import java.util.List;

public final class EffectTabSelectListener implements View.OnClickListener {
    public final AddEffectInVideoActivity activity;
    /**
     * The list holds the marker ImageViews of all tabs; imageView is this tab's marker, and
     * position indexes effectNames.
     */
    public EffectTabSelectListener(AddEffectInVideoActivity activity, List list, int i, ImageView imageView) {
        this.activity = activity;
        this.views = list;
        this.position = i;
        this.imageView = imageView;
    }

    public final List views;
    public final int position;
    public final ImageView imageView;

    @Override
    public final void onClick(View v) {
        int position = this.position;
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((ImageView) it.next()).setVisibility(View.GONE);
        }
        AppPreferences instance = AppPreferences.getInstance();
        // Position 3 reads effectNames.get(3), so effectNames must have more entries than the
        // largest tab position.
        String selectedEffect = activity.effectNames.get(position);
        // Stored before selectEffect runs and playback restarts.
        instance.selectedEffect = selectedEffect;
        imageView.setVisibility(View.VISIBLE);
        activity.selectEffect(position);
        activity.playbackState.play();
    }
}
