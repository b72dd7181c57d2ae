/*
 * Thumbnail tap handler for PhotoFrameAdapter: marks the captured position as selected, passes it
 * and the bitmap at that index to the callback, then redraws all rows so the check mark moves.
 */
package app.themes;

import android.view.View;

public final class PhotoClickListener implements View.OnClickListener {
   public PhotoClickListener(PhotoFrameAdapter photoFrameAdapter, int position) {
      this.adapter = photoFrameAdapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      adapter.selectedPosition = position;
      adapter.callback.onFrameSelected(position, adapter.bitmaps.get(position));
      adapter.notifyDataSetChanged();
   }

   public final PhotoFrameAdapter adapter;
   public final int position;
}
