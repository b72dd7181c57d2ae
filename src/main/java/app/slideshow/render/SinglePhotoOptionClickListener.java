/*
 * Opens the frame panel on the single-photo effect screen. Panels are reset first, then the frame
 * button icon and label are tinted with the selected color and the frame panel is made visible.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.photoanimation.R;
import app.util.StringUtils;

public final class SinglePhotoOptionClickListener implements View.OnClickListener {
        public final SinglePhotoEffectActivity activity;
        public SinglePhotoOptionClickListener(SinglePhotoEffectActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            activity.resetPanels();
            StringUtils.setIconColor(activity, R.color.menuOptionSelected, activity.ivFrameButton);
            StringUtils.setLabelColor(activity, R.color.menuOptionSelected, activity.frameLabel);
            activity.framePanel.setVisibility(View.VISIBLE);
        }
    }
