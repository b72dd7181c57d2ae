/*
 * Click handler for a premium item in the effect store grid. It records the clicked position and
 * item on the adapter, then builds a dialog that cannot be cancelled, holding a native ad, fixed
 * title and message texts, and two buttons. The cancel button gets DialogDismissListener, and the
 * watch button gets DownloadClickListener with this listener, the dialog and the position.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.EffectStoreActivity;
import com.alsadex.with.music.photoanimation.R;

public class PremiumEffectClickListener implements View.OnClickListener {
        /**
         * The adapter whose columnCount and selectedTheme fields this click sets and whose host
         * activity owns the dialog.
         */
        public final EffectStoreActivity.EffectAdapter holder;
        public final int position;

        public PremiumEffectClickListener(EffectStoreActivity.EffectAdapter adapter, int index) {
            this.holder = adapter;
            this.position = index;
        }

        @Override
        public void onClick(View v) {
            // 1) Remember the selected position and item
            holder.columnCount = position;
            // The item is read from items at the stored index, so position must still be in range
            // when the click fires; e.g. position 4 stores 4 and selects items.get(4).
            holder.selectedTheme = holder.items.get(holder.columnCount);

            // 2) Create dialog
            Dialog dialog = new Dialog(holder.hostActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.premium_dialog);
            // Match-parent width with wrap-content height makes the dialog span the screen width
            // while its height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent background lets the layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            // With both settings off, neither a touch outside nor the back key closes the dialog.
            dialog.setCancelable(false);

            // 3) Load native ad into banner container
            LinearLayout container = (LinearLayout) dialog.findViewById(R.id.banner_container);
            TextView space = (TextView) dialog.findViewById(R.id.txtNoSpace);
            // The ad manager gets both the container and the no-space text view from this dialog's
            // layout.
            AdManager.getInstance(holder.hostActivity).loadNativeAd(container, space);

            // 4) Texts
            TextView title = (TextView) dialog.findViewById(R.id.txtTitle);
            title.setText("Premium Effects");

            TextView msg = (TextView) dialog.findViewById(R.id.txtMsg);
            msg.setText("Please Watch full video ad to use this Effects");

            // 5) Cancel button
            dialog.findViewById(R.id.rl_cancel)
                    .setOnClickListener(new DialogDismissListener(dialog));

            // 6) Watch button
            dialog.findViewById(R.id.rl_watch)
                    .setOnClickListener(new DownloadClickListener(this, dialog, position));

            // show comes last, after the ad, texts and both button handlers are in place.
            dialog.show();
        }
    }
