/*
 * Shows the premium-sticker dialog for a sticker tapped in the store. It first records the tapped
 * position and its item on the adapter. StickerDialogDismissListener receives that same adapter,
 * so the choice is available to it when the user picks the watch option.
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
import com.alsadex.with.music.activitiess.StickerStoreActivity;
import com.alsadex.with.music.photoanimation.R;

public final class StickerItemClickListener implements View.OnClickListener {
    public final StickerStoreActivity.StickerAdapter adapter;
    public final int position;

    public StickerItemClickListener(StickerStoreActivity.StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        StickerStoreActivity.StickerAdapter stickerAdapter = this.adapter;
        // selectedIndex is set before selectedSticker because the item is looked up through it.
        stickerAdapter.selectedIndex = position;
        stickerAdapter.selectedSticker = stickerAdapter.items.get(stickerAdapter.selectedIndex);
        Dialog dialog = new Dialog(stickerAdapter.activity, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.premium_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
        // With cancelling off, back press and outside taps leave the dialog open; the rl_cancel
        // button dismisses it through DialogDismissClickListener.
        dialog.setCancelable(false);
        // A native ad is requested into banner_container, with txtNoSpace handed to AdManager
        // alongside it.
        AdManager.getInstance(stickerAdapter.activity).loadNativeAd((LinearLayout) dialog.findViewById(R.id.banner_container), (TextView) dialog.findViewById(R.id.txtNoSpace));
        TextView textView = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView textView2 = (TextView) dialog.findViewById(R.id.txtMsg);
        textView.setText("Premium Stickers");
        textView2.setText("Please Watch full video ad to use this Sticker");
        dialog.findViewById(R.id.rl_cancel).setOnClickListener(new DialogDismissClickListener(dialog));
        dialog.findViewById(R.id.rl_watch).setOnClickListener(new StickerDialogDismissListener(stickerAdapter, dialog));
        dialog.show();
    }
}
