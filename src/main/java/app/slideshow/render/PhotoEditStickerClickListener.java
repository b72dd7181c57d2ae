/*
 * Opens the sticker panel on the photo edit screen. Other tabs are reset and the sticker tab is
 * tinted as selected. The list and panel are made visible, and a fresh StickerAdapter over the
 * activity's sticker paths is attached with a StickerSelectListener.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.photoanimation.R;
import app.themes.StickerAdapter;
import app.util.StringUtils;

public final class PhotoEditStickerClickListener implements View.OnClickListener {
        public final PhotoEditActivity activity;
        public PhotoEditStickerClickListener(PhotoEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            activity.resetTabs();
            StringUtils.setTabIconColor(activity, R.color.menuOptionSelected, activity.stickerButton);
            activity.stickerText.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
            activity.selectStickerList.setVisibility(View.VISIBLE);
            activity.stickerPanel.setVisibility(View.VISIBLE);

            // Each click replaces the adapter, dropping the old one's listener, so the new
            // listener is set right after setAdapter.
            activity.stickerAdapter = new StickerAdapter(activity.stickerPaths, activity);
            activity.selectStickerList.setAdapter(activity.stickerAdapter);
            activity.stickerAdapter.listener = new StickerSelectListener(activity);
        }
    }
