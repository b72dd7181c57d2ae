/*
 * Tap handler for the none cell of a PhotoFrameAdapter row: sets selectedPosition, reports the
 * index and its bitmap to the callback, then redraws every row, just as the thumbnail handler
 * does.
 */
package app.themes;

import android.view.View;

public final class PhotoRowClickListener implements View.OnClickListener {
   public PhotoRowClickListener(PhotoFrameAdapter photoFrameAdapter, int position) {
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
