package app.themes;

import android.view.View;

import app.manager.AppPreferences;

public final class ThemeClickListener implements View.OnClickListener {
   public ThemeClickListener(ThemeAdapter themeAdapter, int i) {
      this.adapter = themeAdapter;
      this.position = i;
   }

   @Override
   public final void onClick(View view) {
      ThemeAdapter themeAdapter = this.adapter;
      int themeIndex = this.position;
      // The row position maps through themeIds to a numeric id. That id is used for both selection
      // and the listener, and it must parse as an integer.
      themeAdapter.selectTheme(Integer.parseInt(AppPreferences.get().themeIds[themeIndex]));
      themeAdapter.notifyDataSetChanged();
      themeAdapter.listener.onIndexSelected(Integer.parseInt(AppPreferences.get().themeIds[themeIndex]));
   }

   public final ThemeAdapter adapter;
   public final int position;
}
