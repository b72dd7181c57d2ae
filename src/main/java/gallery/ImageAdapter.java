/*
 * Binds the open album's ImageItem entries to grid cells. Each cell loads the item's path through
 * Glide, with AppUtils' loading GIF passed as a thumbnail, and shows a check marker when the
 * item's selected flag is set. Taps go to ImageSelectListener with the bound position, and that
 * listener reads callback as an ImageCallbackImpl. The list is kept by reference; MediaLoadTask
 * passes activity.images, so both share one list.
 */
package gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.alsadex.with.music.photoanimation.R;

import java.util.List;

import utils.AppUtils;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // internal view holder
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedView;
        public ImageView thumbView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            thumbView = itemView.findViewById(R.id.item_sticker);
            selectedView = itemView.findViewById(R.id.lv_selected);

        }
    }

    // initialise data set
    public final Context context;
    public final List<ImageItem> images;
    /**
     * Must be set to an ImageCallbackImpl before any tap, since ImageSelectListener casts it.
     */
    public ImageCallback callback;

    public ImageAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the position it was created
        // for.
        return position;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {

        // set image info
        ImageViewHolder holder = (ImageViewHolder) genericHolder;

        // The application context ties the load to the application's lifecycle rather than the
        // screen's.
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext())
                .load(images.get(position).path);
        request.thumbnail(AppUtils.getInstance().getLoadingGif(context));
        request.into(holder.thumbView);

        // selected indicator
        if (images.get(position).selected) {
            // selected is a boxed Boolean that defaults to false and is unboxed by the test above.
            // Both branches run so a rebound cell matches the current flag, and GONE frees the
            // marker's space.
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }

        // click listener
        holder.itemView.setOnClickListener(new ImageSelectListener(this, position));
    }

    // action callback interface
    public interface ImageCallback {
    }
}
