package app.themes;

import android.view.View;

public final class FrameClickListener implements View.OnClickListener {
   public FrameClickListener(FrameAdapter frameAdapter, int i) {
      this.adapter = frameAdapter;
      this.position = i;
   }

   @Override
   public final void onClick(View view) {
      FrameAdapter frameAdapter = this.adapter;
      int index = this.position;
      // The callback gets the index first. The redraw then rebinds every row from selectModels.
      frameAdapter.callback.onIndexSelected(index);
      frameAdapter.notifyDataSetChanged();
   }

   public final FrameAdapter adapter;
   public final int position;
}
