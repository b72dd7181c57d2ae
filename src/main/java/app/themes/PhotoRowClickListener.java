package app.themes;

import android.view.View;

public final class PhotoRowClickListener implements View.OnClickListener {
   public PhotoRowClickListener(PhotoFrameAdapter photoFrameAdapter, int i) {
      this.adapter = photoFrameAdapter;
      this.position = i;
   }

   @Override
   public final void onClick(View view) {
      PhotoFrameAdapter photoFrameAdapter = this.adapter;
      int i = this.position;
      // The same steps as the thumbnail click, attached to the "none" layout. The position must be
      // within bitmaps.
      photoFrameAdapter.selectedPosition = i;
      photoFrameAdapter.callback.onFrameSelected(i, photoFrameAdapter.bitmaps.get(i));
      photoFrameAdapter.notifyDataSetChanged();
   }

   public final PhotoFrameAdapter adapter;
   public final int position;
}
