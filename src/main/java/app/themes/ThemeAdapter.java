/*
 * Shows theme thumbnails from parallel arrays in AppPreferences and marks the selected theme. A
 * row position maps through themeIds to an index into the themes list, so row order and model
 * order can differ. A tap goes through ThemeClickListener, which selects the mapped id, redraws
 * all rows and reports the id. selectTheme saves that id in the private "theme" preferences so
 * that the next call can clear it.
 */
package app.themes;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.modelss.ThemeSelectModel;
import com.alsadex.with.music.photoanimation.R;

import java.util.ArrayList;

import app.manager.AppPreferences;
import app.manager.IndexListener;
import app.util.StringUtils;

public class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by theme id, not by row position, and its size is the row count.
     */
    public ArrayList<ThemeSelectModel> themes;
    public IndexListener listener;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public ThemeAdapter(ArrayList<ThemeSelectModel> themes, Context context, IndexListener listener) {
        this.themes = themes;
        this.listener = listener;
        prefs = context.getSharedPreferences("theme", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringUtils.inflate(parent, R.layout.video_theme_items, parent, false);
        return new ThemeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;

        // themeImages and themeIds must each have at least as many entries as themes.
        viewHolder.thumb.setImageResource(AppPreferences.get().themeImages[position]);

        // Ids are stored as strings and parsed on every bind. For example, themeIds[2] = "7"
        // checks row 2 when themes.get(7) is selected. A non-numeric id throws
        // NumberFormatException.
        if (themes.get(Integer.parseInt(AppPreferences.get().themeIds[position])).selected) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new ThemeClickListener(this, position));
    }

    /**
     * index is a theme id, not a row position. With more than one theme, the flag at the saved id
     * (19 when none is saved) is cleared and the new id is committed before its flag is set.
     * Example: saved 4, index 9 clears theme 4, saves 9 and sets theme 9. An id outside the list
     * throws, and the exception is only printed.
     */
    public void selectTheme(int index) {
        try {
            if (themes.size() > 1) {
                ThemeSelectModel defTheme = themes.get(prefs.getInt("position", 19));
                defTheme.selected = false;
                prefsEditor.putInt("position", index);
                // commit writes synchronously, so the saved id is on disk before the new flag is
                // set.
                prefsEditor.commit();
            }
            themes.get(index).selected = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ImageView checkBox;

        public ThemeViewHolder(View v) {
            super(v);
            thumb = (ImageView) v.findViewById(R.id.ivThumb);
            checkBox = (ImageView) v.findViewById(R.id.cbSelect);
        }
    }
}
