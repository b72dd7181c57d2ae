/*
 * Selects one theme on the single-photo effect screen when its thumbnail is clicked. Every marker
 * in the shared list is hidden, then the clicked item's marker is shown. The theme name is stored
 * in AppPreferences, and the screen applies the theme and shows its playback controls.
 */
package app.slideshow.render;

import android.view.View;
import android.widget.ImageView;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

import app.manager.AppPreferences;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SelectEffectClickListener implements View.OnClickListener {

    public final SinglePhotoEffectActivity activity;
    public final List list;
    public final int index;
    public final ImageView imageView;

    @Override
    public final void onClick(View view) {
        SinglePhotoEffectActivity a = this.activity;
        List effectNames = this.list;
        int index = this.index;
        Objects.requireNonNull(a);
        Iterator it = effectNames.iterator();
        while (it.hasNext()) {
            // The raw list holds ImageViews despite the local name; any other element type throws
            // ClassCastException.
            ImageView iv = (ImageView) it.next();
            iv.setVisibility(View.GONE);
        }
        // index must be valid for themeNames; the same index goes to selectTheme() below.
        AppPreferences.getInstance().selectedTheme = a.themeNames.get(index);
        // Shown after the loop, so the clicked marker stays visible even if it is also in the
        // list.
        imageView.setVisibility(View.VISIBLE);
        a.selectTheme(index);
        a.playbackTask.showControls();
    }

    public SelectEffectClickListener(SinglePhotoEffectActivity a, List list, int index, ImageView imageView) {
        this.activity = a;
        this.list = list;
        this.index = index;
        this.imageView = imageView;
    }
}
