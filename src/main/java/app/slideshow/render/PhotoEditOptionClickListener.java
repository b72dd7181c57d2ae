/*
 * Shows the sticker picker on the photo edit screen. Tabs are reset, and the sticker tab icon and
 * label are tinted with the selected color. The list and panel are made visible, and a new
 * StickerAdapter over the activity's sticker paths is attached together with a
 * StickerSelectListener.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.photoanimation.R;
import app.themes.StickerAdapter;
import app.util.StringUtils;

public final class PhotoEditOptionClickListener implements View.OnClickListener {
        public final PhotoEditActivity activity;
        public PhotoEditOptionClickListener(PhotoEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            activity.resetTabs();
            StringUtils.setTabIconColor(activity, R.color.menuOptionSelected, activity.stickerButton);
            activity.stickerText.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
            activity.selectStickerList.setVisibility(View.VISIBLE);
            activity.stickerPanel.setVisibility(View.VISIBLE);

            // A new adapter is built on each click, so its listener has to be assigned again each
            // time; here that happens right after setAdapter.
            activity.stickerAdapter = new StickerAdapter(activity.stickerPaths, activity);
            activity.selectStickerList.setAdapter(activity.stickerAdapter);
            activity.stickerAdapter.listener = new StickerSelectListener(activity);
        }
    }
