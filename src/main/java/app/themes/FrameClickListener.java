/*
 * Row tap handler for FrameAdapter: reports the captured position to the adapter's callback, then
 * redraws every row. It does not change any selection flag itself.
 */
package app.themes;

import android.view.View;

public final class FrameClickListener implements View.OnClickListener {
   public FrameClickListener(FrameAdapter frameAdapter, int position) {
      this.adapter = frameAdapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      adapter.callback.onIndexSelected(position);
      adapter.notifyDataSetChanged();
   }

   public final FrameAdapter adapter;
   public final int position;
}
