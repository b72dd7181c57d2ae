/*
 * Shows a row of bitmaps in which row 0 is a "none" cell and each other row shows the bitmap at
 * its index. One selectedPosition, starting at 0, decides which row shows the check mark. Tapping
 * a thumbnail or the none cell updates that position, reports the index and its bitmap to the
 * activity through OnFrameSelectedListener, and redraws all rows.
 */
package app.themes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.photoanimation.R;

import java.util.ArrayList;

import app.util.StringUtils;

public class PhotoFrameAdapter extends RecyclerView.Adapter {
    public OnFrameSelectedListener callback;
    /**
     * Starts at 0, so the none row is checked until a tap changes it; only the two click listeners
     * assign it.
     */
    public int selectedPosition;
    /**
     * The bitmap at index 0 is never shown, but it is passed to the callback when the none row is
     * tapped, so row 0 exists only if the list has an entry there.
     */
    public ArrayList<Bitmap> bitmaps;


    public PhotoFrameAdapter(Activity activity, ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        // The activity must implement OnFrameSelectedListener, otherwise this cast throws
        // ClassCastException.
        callback = (OnFrameSelectedListener) activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringUtils.inflate(parent, R.layout.photo_frame_item, parent, false);
        return new BitmapViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BitmapViewHolder frameViewHolder = (BitmapViewHolder) holder;

        // Hidden first on every bind, because a recycled row may still show the mark from its
        // previous position.
        frameViewHolder.checkMark.setVisibility(View.GONE);
        if (position == 0) {
            frameViewHolder.noneLayout.setVisibility(View.VISIBLE);
            frameViewHolder.contentLayout.setVisibility(View.GONE);
        } else {
            frameViewHolder.noneLayout.setVisibility(View.GONE);
            frameViewHolder.contentLayout.setVisibility(View.VISIBLE);
            frameViewHolder.thumbnail.setImageBitmap(bitmaps.get(position));
        }
        if (selectedPosition == position) {
            frameViewHolder.checkMark.setVisibility(View.VISIBLE);
        }

        // Listeners go on the thumbnail and on the none layout rather than the whole row. Only one
        // of them is visible per row, and both do the same thing.
        frameViewHolder.thumbnail.setOnClickListener(new PhotoClickListener(this, position));
        frameViewHolder.noneLayout.setOnClickListener(new PhotoRowClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public class BitmapViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout noneLayout;
        public RelativeLayout contentLayout;
        public ImageView thumbnail;
        public ImageView checkMark;

        public BitmapViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.imageView);
            checkMark = (ImageView) v.findViewById(R.id.imgCheck);
            contentLayout = (RelativeLayout) v.findViewById(R.id.relContent);
            noneLayout = (LinearLayout) v.findViewById(R.id.llNone);
        }
    }

    /**
     * Receives the tapped index and the list's bitmap at that index, including the entry at 0 when
     * the none row is tapped.
     */
    public interface OnFrameSelectedListener {
        void onFrameSelected(int index, Bitmap bitmap);
    }
}
