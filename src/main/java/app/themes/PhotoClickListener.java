package app.themes;

import android.view.View;

public final class PhotoClickListener implements View.OnClickListener {
   public PhotoClickListener(PhotoFrameAdapter photoFrameAdapter, int i) {
      this.adapter = photoFrameAdapter;
      this.position = i;
   }

   @Override
   public final void onClick(View view) {
      PhotoFrameAdapter photoFrameAdapter = this.adapter;
      int i = this.position;
      // selectedPosition is set before the redraw, so onBindViewHolder puts the check mark on this
      // row. The position must be within bitmaps.
      photoFrameAdapter.selectedPosition = i;
      photoFrameAdapter.callback.onFrameSelected(i, photoFrameAdapter.bitmaps.get(i));
      photoFrameAdapter.notifyDataSetChanged();
   }

   public final PhotoFrameAdapter adapter;
   public final int position;
}
