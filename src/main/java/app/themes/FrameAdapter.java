/*
 * RecyclerView adapter for a list of frames in which row 0 is a "none" cell and every other row
 * shows a thumbnail looked up by its frame name. Check marks follow the selected flag of the model
 * at the same position. A row tap goes through FrameClickListener to the IndexListener, then
 * redraws every row. selectFrame moves the flag and saves the chosen index in the private "frame"
 * preferences, so the next call knows which flag to clear.
 */
package app.themes;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.modelss.ThemeSelectModel;
import com.alsadex.with.music.photoanimation.R;

import java.util.ArrayList;

import app.manager.IndexListener;
import app.util.StringUtils;

public class FrameAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Shares its indexing with selectModels; entry 0 is never read, because row 0 shows the none
     * cell.
     */
    public String[] frameNames;
    /**
     * Holds one selection flag per row, and its size sets the row count.
     */
    public ArrayList<ThemeSelectModel> selectModels;

    /**
     * Key "position" stores the last selected index, defaulting to 0, so that selectFrame can
     * clear that row's flag.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public IndexListener callback;

    public FrameAdapter(String[] frameNames, ArrayList<ThemeSelectModel> selectModels, Context context, IndexListener callback) {
        this.frameNames = frameNames;
        this.selectModels = selectModels;
        int length = this.frameNames.length;
        this.selectModels.size();

        this.callback = callback;
        prefs = context.getSharedPreferences("frame", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringUtils.inflate(parent, R.layout.photo_frame_item, parent, false);
        return new FrameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        // Row 0 is the "none" choice: it shows the empty layout and loads no thumbnail.
        if (position == 0) {
            frameViewHolder.noneLayout.setVisibility(View.VISIBLE);
            frameViewHolder.contentLayout.setVisibility(View.GONE);
        } else {
            frameViewHolder.noneLayout.setVisibility(View.GONE);
            frameViewHolder.contentLayout.setVisibility(View.VISIBLE);
            // The thumbnail is fetched again on every bind; this adapter keeps no cache.
            frameViewHolder.thumbnail.setImageBitmap(MultiplePhotosActivity.loadThumbnail(context, frameNames[position]));
        }
        // The check mark reads the model flag, not the saved preference.
        if (selectModels.get(position).selected) {
            frameViewHolder.checkMark.setVisibility(View.VISIBLE);
        } else {
            frameViewHolder.checkMark.setVisibility(View.GONE);
        }
        // A new listener captures this bind's position, and the next rebind replaces it.
        frameViewHolder.itemView.setOnClickListener(new FrameClickListener(this, position));
    }

    /**
     * Clears the flag at the saved index, saves index, then sets the flag at index. Example: saved
     * 2, index 5 turns row 2 off, saves 5 and turns row 5 on. With fewer than two models the saved
     * value is neither cleared nor updated. An out-of-range index throws on the final get, and the
     * exception is only printed.
     */
    public void selectFrame(int index) {
        try {
            if (selectModels.size() > 1) {
                selectModels.get(prefs.getInt("position", 0)).selected = false;
                prefsEditor.putInt("position", index);
                // commit writes synchronously, so the new index is stored before the flag is set.
                prefsEditor.commit();
            }
            selectModels.get(index).selected = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // frameNames needs at least as many entries as selectModels, or binding a row past its end
        // throws.
        return selectModels.size();
    }

    /**
     * Looks its four views up once per inflated row; v and itemView are the same view, since the
     * superclass stores v as itemView.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout noneLayout;
        public RelativeLayout contentLayout;
        public ImageView thumbnail;
        public ImageView checkMark;

        public FrameViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.imageView);
            checkMark = (ImageView) itemView.findViewById(R.id.imgCheck);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.relContent);
            noneLayout = (LinearLayout) itemView.findViewById(R.id.llNone);
        }
    }
}
