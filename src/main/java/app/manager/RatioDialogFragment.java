/*
 * Dialog fragment that lets the user choose a square or a portrait ratio before going on.
 * selectedRatio starts as the application's square label. Each option row rewrites it and swaps
 * backgrounds, icon tints and text colors so the tapped row looks selected. Continue dismisses the
 * dialog, stores the choice in MyApplication.instance.defaultOrientation, and shows an
 * interstitial through AdManager, passing an OpenGalleryAction built from the listener. That
 * listener must be a ChooseAppOptionCallback, because the continue handler casts it.
 */
package app.manager;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.ChooseAppOptionActivity;
import com.alsadex.with.music.photoanimation.R;

import java.util.Objects;

import app.ads.AdManager;
import app.base.BaseDialogFragment;
import app.slideshow.render.ChooseAppOptionCallback;
import app.slideshow.render.OpenGalleryAction;

public class RatioDialogFragment extends BaseDialogFragment {
    public LinearLayout squareLayout;
    public LinearLayout portraitLayout;
    /**
     * Treated as a ChooseAppOptionCallback by the continue handler; any other implementation fails
     * there with a ClassCastException.
     */
    public OnRatioChosenListener listener;
    public ImageView squareIcon;
    public ImageView portraitIcon;
    public TextView squareText;
    public TextView portraitText;
    public Dialog dialog;
    /**
     * The default matches the square row, so pressing continue without tapping a row keeps the
     * square ratio.
     */
    public String selectedRatio = MyApplication.instance.squareLabel;

    /**
     * A marker type with no methods; the dialog reaches the callback only through a cast.
     */
    public static abstract interface OnRatioChosenListener {
    }

    public RatioDialogFragment(OnRatioChosenListener onRatioChosenListener) {
        this.listener = onRatioChosenListener;
    }

    /**
     * Used when the system re-creates the dialog; its listener is then made again for the host
     * ChooseAppOptionActivity.
     */
    public RatioDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A listener from the other constructor is kept; otherwise one is made for the host, which
        // must be a ChooseAppOptionActivity for this cast.
        if (listener == null) {
            listener = new ChooseAppOptionCallback((ChooseAppOptionActivity) requireActivity());
        }
        // A new Dialog using the fragment's theme field rather than the one the base class would
        // build.
        dialog = new Dialog(requireContext(), theme);
        // No title, which must be requested before setContentView.
        this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.dialog_ratio);
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps outside the dialog are ignored, so it closes only through continue or the back key.
        this.dialog.setCanceledOnTouchOutside(false);


        squareIcon = (ImageView) this.dialog.findViewById(R.id.imgSquare);
        portraitIcon = (ImageView) this.dialog.findViewById(R.id.imgPortrait);

        squareLayout = (LinearLayout) this.dialog.findViewById(R.id.layoutSquare);
        portraitLayout = (LinearLayout) this.dialog.findViewById(R.id.layoutPortrait);
        squareText = (TextView) this.dialog.findViewById(R.id.txtSquare);
        portraitText = (TextView) this.dialog.findViewById(R.id.txtPortrait);

        // The square row selects its label, gets the selected background and tint, and has white
        // text; the portrait row gets the unselected look.
        squareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRatio = MyApplication.instance.squareLabel;
                squareLayout.setBackgroundResource(R.drawable.ratio_selected);
                portraitLayout.setBackgroundResource(R.drawable.ratio_unselected);


                squareIcon.setColorFilter(getResources().getColor(R.color.imgSelected));
                portraitIcon.setColorFilter(getResources().getColor(R.color.imgUnSelected));

                squareText.setTextColor(getResources().getColor(R.color.white));
                portraitText.setTextColor(getResources().getColor(R.color.imgUnSelected));
            }
        });

        // Mirrors the square handler with the roles swapped, so the two rows always show opposite
        // states.
        portraitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRatio = MyApplication.instance.portraitLabel;
                squareLayout.setBackgroundResource(R.drawable.ratio_unselected);
                portraitLayout.setBackgroundResource(R.drawable.ratio_selected);

                squareIcon.setColorFilter(getResources().getColor(R.color.imgUnSelected));
                portraitIcon.setColorFilter(getResources().getColor(R.color.imgSelected));

                squareText.setTextColor(getResources().getColor(R.color.imgUnSelected));
                portraitText.setTextColor(getResources().getColor(R.color.white));
            }
        });

        this.dialog.findViewById(R.id.txtContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseAppOptionCallback chooseAppOptionCallback = (ChooseAppOptionCallback) listener;
                // Stops with a NullPointerException before anything is dismissed if no listener is
                // set.
                Objects.requireNonNull(chooseAppOptionCallback);
                dialog.dismiss();
                // The choice is stored before showInterstitialAd is called, so it is already set
                // when the ad call starts.
                MyApplication.instance.defaultOrientation = selectedRatio;
                AdManager.getInstance(chooseAppOptionCallback.activity).showInterstitialAd(new OpenGalleryAction(chooseAppOptionCallback), AdManager.secondaryInterval);
            }
        });
        return dialog;
    }
}
