package touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts the drag of a row when its move handle is touched.
 */
public interface PhotoActionListener {

    /**
     * The only way a drag starts, since ItemTouchCallback turns long-press drag off.
     */
    void startDrag(RecyclerView.ViewHolder holder);
}
