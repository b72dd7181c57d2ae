/*
 * Row tap handler for ThemeAdapter: maps the captured position to its theme id through
 * AppPreferences.themeIds, selects that id, redraws every row, then reports the id to the
 * adapter's listener.
 */
package app.themes;

import android.view.View;

import app.manager.AppPreferences;

public final class ThemeClickListener implements View.OnClickListener {
   public ThemeClickListener(ThemeAdapter themeAdapter, int position) {
      this.adapter = themeAdapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      adapter.selectTheme(Integer.parseInt(AppPreferences.get().themeIds[position]));
      adapter.notifyDataSetChanged();
      // The listener receives the parsed theme id, not the row position.
      adapter.listener.onIndexSelected(Integer.parseInt(AppPreferences.get().themeIds[position]));
   }

   public final ThemeAdapter adapter;
   public final int position;
}
