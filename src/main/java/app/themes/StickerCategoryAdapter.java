/*
 * Shows sticker category images from file paths, and a tap places the tapped image as a new
 * sticker in MultiplePhotosActivity. A tap reads the path from the view's tag, decodes the file,
 * inflates a sticker layout into the activity's sticker container, and registers the new view in
 * the shared AppPreferences.stickerItems list. It then hides the controls of every registered
 * sticker. The listener must be a MultiplePhotosCallback carrying that activity; while it is null,
 * taps do nothing.
 */
package app.themes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.photoanimation.R;
import com.alsadex.with.music.strickertextss.ClgSingleFingerView;

import java.io.File;
import java.util.ArrayList;

import app.manager.AppPreferences;
import app.slideshow.render.MultiplePhotosCallback;
import app.stickers.StickerItem;
import app.stickers.StickerTag;

public class StickerCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public ArrayList<String> paths;
    /**
     * Declared as an empty interface; onClick casts it to MultiplePhotosCallback to reach the
     * activity.
     */
    public StickerPickListener listener = null;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public CategoryViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.item_sticker_category);
        }
    }

    public StickerCategoryAdapter(ArrayList<String> paths) {
        this.paths = paths;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickercart_list_item, parent, false);
        // Every row shares this adapter as its click listener, and the bind-time tag says which
        // path was tapped.
        v.setOnClickListener(this);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        File file = new File(paths.get(position));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        categoryViewHolder.icon.setImageBitmap(bitmap);
        // Refreshed on every bind so that recycled views report their current path.
        categoryViewHolder.itemView.setTag(paths.get(position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            String path = (String) v.getTag();
            MultiplePhotosActivity activity = ((MultiplePhotosCallback) listener).activity;
            // Decoded again from the file at full size instead of reusing the row's thumbnail; the
            // result is null if the file cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
            activity.prepareForSticker();
            // inflate with a root attaches the new layout to stickerContainer and returns that
            // root, which is why the new view has to be fetched as the root's last child.
            FrameLayout stickerLayout = (FrameLayout) activity.layoutInflater.inflate(R.layout.stickerimage_item, activity.stickerContainer);
            // the newly inflated sticker view is the last child of the container
            (activity.currentStickerView = (ClgSingleFingerView) stickerLayout.getChildAt(stickerLayout.getChildCount() - 1))
                    .setTag(new StickerTag(AppPreferences.stickerItems.size(), ""));
            // The tag number and the item index are both read before the add, so they match. For
            // example, with 3 stickers already listed, both are 3 and the new item lands at index
            // 3.
            ArrayList<StickerItem> stickerItems = AppPreferences.stickerItems;
            stickerItems.add(new StickerItem(activity.currentStickerView, stickerItems.size()));
            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            activity.currentStickerView.setDrawable(drawable);
            activity.currentStickerView.refreshView();
            // hideControls runs on every registered sticker, the one just added included.
            for (int i = 0; i < AppPreferences.stickerItems.size(); i++) {
                AppPreferences.stickerItems.get(i).view.hideControls();
            }
        }
    }

    public interface StickerPickListener {
    }
}
