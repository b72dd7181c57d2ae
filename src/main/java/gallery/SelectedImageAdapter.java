/*
 * Shows the selected images as thumbnails in a strip, and tapping a thumbnail removes that entry
 * through SelectedImageRemoveListener. That listener reads callback as a SelectedCallbackImpl.
 * MediaLoadTask passes MyApplication's selectedItems, which is held by reference, so additions
 * made elsewhere appear after a notify call.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alsadex.with.music.photoanimation.R;

import java.util.List;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * SELECTED IMAGES ADAPTER
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // internal view holder class
    public static class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView thumbView;

        public SelectedImageViewHolder(View itemView) {
            super(itemView);

            thumbView = itemView.findViewById(R.id.imageview);
            AppCompatImageView cancelView = itemView.findViewById(R.id.imgCancel);

        }
    }

    // initialise data set
    public final Context context;
    public final List<ImageItem> images;
    /**
     * Must be a SelectedCallbackImpl before any tap, because the remove listener casts it.
     */
    public SelectedImageCallback callback;

    public SelectedImageAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are only reused for the position they were
        // created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_selected_gallery_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {

        // set image info
        SelectedImageViewHolder holder = (SelectedImageViewHolder) genericHolder;
        // The application context ties the load to the application's lifecycle rather than the
        // screen's.
        Glide.with(context.getApplicationContext())
                .load(images.get(position).path)
                .into(holder.thumbView);

        // click listener
        holder.itemView.setOnClickListener(new SelectedImageRemoveListener(this, position));
    }

    // callback interface
    public interface SelectedImageCallback {

    }
}
