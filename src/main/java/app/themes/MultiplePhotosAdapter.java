/*
 * Lists theme folders, decoding each row's thumbnail from a fixed file inside its folder and
 * showing a check mark when the folder name matches the theme saved in AppPreferences. A tap casts
 * the listener to MultiplePhotosFilesCallback, saves the tapped folder's name as the selected
 * theme, has the activity apply it and refreshes the activity's theme adapter. The listener must
 * be set to that callback type before any tap.
 */
package app.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.photoanimation.R;

import java.io.File;

import app.manager.AppPreferences;
import app.slideshow.render.MultiplePhotosFilesCallback;
import app.util.StringUtils;

public class MultiplePhotosAdapter extends RecyclerView.Adapter {

    /**
     * Each entry is a theme directory, and the thumbnail file sits inside it.
     */
    public File[] files;
    public Context context;
    public String tag = MultiplePhotosAdapter.class.getSimpleName();
    /**
     * Declared as an empty interface, but onClick casts it to MultiplePhotosFilesCallback. The
     * cast and the field reads happen before the try, so a null or other type throws out of
     * onClick.
     */
    public SelectionListener listener;

    public MultiplePhotosAdapter(File[] files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringUtils.inflate(parent, R.layout.item_themes_multiple, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // Default options decode the image at full size.
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Builds the folder path plus "/" plus the theme image name resource, so each folder must
        // contain a file with that name.
        String thumbImage = files[position].getAbsolutePath() + "/" + context.getResources().getString(R.string.theme_img_name);
        // decodeFile returns null if the file is missing or undecodable, which leaves the
        // thumbnail empty.
        Bitmap bp = BitmapFactory.decodeFile(thumbImage, options);
        photoViewHolder.thumbnail.setImageBitmap(bp);
        // Compares only the folder's last path segment and ignores case, so a folder "Love"
        // matches a saved "love"; selectedTheme must not be null.
        boolean isSel = AppPreferences.get().selectedTheme.equalsIgnoreCase(new File(files[position].getAbsolutePath()).getName());
        if (isSel) {
            photoViewHolder.checkMark.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.checkMark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    public interface SelectionListener {
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public ImageView thumbnail;
        public ImageView checkMark;
        public RelativeLayout itemLayout;

        public PhotoViewHolder(View v) {
            super(v);

            thumbnail = v.findViewById(R.id.effectItem);
            checkMark = v.findViewById(R.id.imgCheck);
            itemLayout = v.findViewById(R.id.frameItemLayout);

            // Taps are taken on the inner item layout, not on itemView.
            itemLayout.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            SelectionListener selectionListener = listener;
            // getAdapterPosition can be NO_POSITION (-1) during layout changes; indexing with it
            // throws inside the try, and the error is only printed.
            int position = getAdapterPosition();
            MultiplePhotosFilesCallback callback = (MultiplePhotosFilesCallback) selectionListener;
            MultiplePhotosActivity activity = callback.activity;
            // The callback's own files array is indexed, not this adapter's, so both must list the
            // same folders in the same order.
            File[] themeFiles = callback.files;
            try {
                // The name is saved before the refresh so that the rebound rows check against the
                // new theme.
                AppPreferences.get().selectedTheme = themeFiles[position].getName();
                activity.applyTheme(false);
                activity.themeAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
