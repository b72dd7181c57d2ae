/*
 * Shows sticker images decoded from file paths and passes a tapped row's path to an optional
 * StickerClickListener. The adapter itself is the click listener of every row. Each bind stores
 * the row's path as the view's tag and onClick reads it back, so that tag is the only link between
 * a view and its path.
 */
package app.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.photoanimation.R;

import java.io.File;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public ArrayList<String> paths;
    /**
     * Stays null until assigned, and taps are ignored while it is null.
     */
    public StickerClickListener listener = null;


    /**
     * The context argument is not kept.
     */
    public StickerAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stickers, parent, false);
        // One shared listener serves all rows; which row was tapped comes from the tag set at bind
        // time, not from a captured position.
        v.setOnClickListener(this);
        return new StickerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;

        File file = new File(paths.get(position));
        // Decoded at full size on every bind; a file that cannot be decoded yields null and an
        // empty icon.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        stickerViewHolder.icon.setImageBitmap(bitmap);

        // Resetting the tag on each bind keeps a recycled view pointing at the path it currently
        // shows.
        stickerViewHolder.itemView.setTag(paths.get(position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The path from this view's most recent bind.
            String loadStickerPath = (String) v.getTag();
            listener.onStickerClick(v, loadStickerPath);
        }
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public StickerViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.item_sticker);
        }
    }

    public interface StickerClickListener {
        void onStickerClick(View view, String path);
    }
}
