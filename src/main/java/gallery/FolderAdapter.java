/*
 * Binds a list of FolderInfo buckets to folder tiles. Each tile shows the bucket's sample image,
 * its name and its image count, and a hover marker appears on the tile whose position equals
 * selectedPosition. A tap goes to FolderClickListener with the bound position, which updates
 * selectedPosition and reads callback as a FolderCallbackImpl. The list is kept by reference, so
 * changes made by its owner appear after a notify call.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alsadex.with.music.photoanimation.R;

import java.util.List;

/**
 * ADAPTER FOR FOLDER SELECTION VIEW
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // internal view holder
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View hoverView;
        public TextView countView;
        public ImageView thumbView;

        public FolderViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_foldername);
            hoverView = itemView.findViewById(R.id.imageviewHover);
            countView = itemView.findViewById(R.id.tv_count);
            thumbView = itemView.findViewById(R.id.imageview);
        }
    }

    // initialise data set
    public final Context context;
    public final List<FolderInfo> folders;
    /**
     * Must be set to a FolderCallbackImpl before any tap, because FolderClickListener casts it to
     * that class.
     */
    public FolderCallback callback;

    public FolderAdapter(Context context, List<FolderInfo> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /******* synchronise selected album position *******/
    public int selectedPosition = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {

        // set image info
        FolderViewHolder holder = (FolderViewHolder) genericHolder;
        Glide.with(context.getApplicationContext())
                .load(folders.get(position).path)
                .into(holder.thumbView);

        // set folder info
        holder.nameView.setText(folders.get(position).name);
        // count is stored as text, so the CharSequence overload of setText is used and no resource
        // lookup happens.
        holder.countView.setText(folders.get(position).count);

        // show hover icon
        if (position == selectedPosition) {
            // Both branches run so that a rebound holder drops a stale marker. INVISIBLE keeps the
            // marker's space in the layout.
            holder.hoverView.setVisibility(View.VISIBLE);
        } else {
            holder.hoverView.setVisibility(View.INVISIBLE);
        }

        // click listener
        holder.itemView.setOnClickListener(new FolderClickListener(this, position));
    }

    // action callback interface
    public interface FolderCallback {
    }
}
