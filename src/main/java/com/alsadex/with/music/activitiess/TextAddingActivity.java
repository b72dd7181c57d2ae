/*
 * Lets the user type text, style it through five panels (font, text color, shadow, background,
 * opacity) and return it as a rendered bitmap. onCreate loads two color arrays and the font asset
 * list into grid adapters, wires every tab view to onClick and opens the font panel. onClick marks
 * the tapped tab through resetTabColors and then showPanel. For the OK button it instead draws
 * screenshotLayout into the static screenshotBitmap, sets RESULT_OK and finishes. Saving hides the
 * OK button behind a spinner, and onResume swaps them back.
 */
package com.alsadex.with.music.activitiess;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alsadex.with.music.photoanimation.R;

import base.BaseActivity;

import app.ads.AdManager;

import java.io.IOException;

import evnevia.BackClickListener;
import app.slideshow.render.TextBackgroundColorListener;
import app.slideshow.render.TextColorListener;
import app.slideshow.render.FontItemClickListener;
import app.slideshow.render.ClearShadowClickListener;
import app.slideshow.render.TextShadowListener;

import app.manager.AppPreferences;

import ui.adapters.FontAdapter;
import ui.adapters.ColorAdapter;
import ui.adapters.BackgroundColorAdapter;

public class TextAddingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Static, so the rendered image outlives this activity after finish; each successful save
     * replaces the previous bitmap.
     */
    public static Bitmap screenshotBitmap;

    /**
     * Shown in place of okButton while the layout is rendered; onCreate hides it and onResume puts
     * the OK button back.
     */
    public ProgressBar saveProgress;
    public ImageView okButton;
    public Button yesShadowButton;
    public Button noShadowButton;
    public LinearLayout screenshotLayout;
    public LinearLayout fontLayout;
    public LinearLayout colorLayout;
    public LinearLayout shadowLayout;
    public LinearLayout opacityLayout;
    public LinearLayout bgLayout;
    public GridView fontGrid;
    public GridView textColorGrid;
    public GridView textBgGrid;

    public ImageView fontIcon;
    public ImageView colorIcon;

    public ImageView shadowIcon;
    public ImageView bgIcon;
    public ImageView opacityIcon;

    public TextView fontLabel;
    public TextView colorLabel;
    public TextView shadowLabel;
    public TextView bgLabel;
    public TextView opacityLabel;

    public EditText textInput;

    /**
     * Asset paths such as "fonts/x.ttf", built in onCreate; the same array is handed to
     * FontAdapter.
     */
    public String[] fontNames;
    /**
     * Filled from resource arrays in onCreate, keeping their order, and passed to the color and
     * background grid adapters.
     */
    public int textColors[] = null;
    public int textBgColors[] = null;

    @Override
    public void onClick(View view) {
        // Every tap on a tab view or on OK first hides the keyboard of whichever view currently
        // holds focus.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        // Each panel has two clickable views, both registered in onCreate, so either id reaches
        // the same case; every tab case clears all highlights before marking its own icon and
        // label.
        switch (view.getId()) {
            case R.id.colorTxt:
            case R.id.txtColor:
                resetTabColors();
                colorIcon.setColorFilter(getResources().getColor(R.color.menuOptionSelected));
                colorLabel.setTextColor(getResources().getColor(R.color.menuOptionSelected));
                showPanel(this.colorLayout);
                return;
            case R.id.txtShadow:
            case R.id.shadowTxt:
                resetTabColors();
                shadowIcon.setColorFilter(getResources().getColor(R.color.menuOptionSelected));
                shadowLabel.setTextColor(getResources().getColor(R.color.menuOptionSelected));
                showPanel(this.shadowLayout);
                // Fresh yes/no shadow listeners are attached each time the shadow panel opens,
                // replacing earlier ones; until then this code sets no listener on those buttons.
                yesShadowButton.setOnClickListener(new TextShadowListener(this));
                noShadowButton.setOnClickListener(new ClearShadowClickListener(this));
                return;
            case R.id.txtBg:
            case R.id.bgTxt:
                resetTabColors();
                bgIcon.setColorFilter(getResources().getColor(R.color.menuOptionSelected));
                bgLabel.setTextColor(getResources().getColor(R.color.menuOptionSelected));
                showPanel(this.bgLayout);
                return;
            case R.id.txtFont:
            case R.id.fontTxt:
                resetTabColors();
                fontIcon.setColorFilter(getResources().getColor(R.color.menuOptionSelected));
                fontLabel.setTextColor(getResources().getColor(R.color.menuOptionSelected));
                showPanel(this.fontLayout);
                return;
            case R.id.imgTextOk:

                InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                View view1 = this.getCurrentFocus();
                if (view1 == null) {
                    view1 = new View(this);
                }
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                // Empty input stops the save with a toast; the OK button stays visible and no
                // result is set.
                if (textInput.length() == 0) {
                    Toast.makeText(this, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Swaps OK for the spinner; onResume reverses this if the activity comes back to
                // the foreground.
                okButton.setVisibility(View.GONE);
                saveProgress.setVisibility(View.VISIBLE);
                // Hiding the cursor and dropping focus before drawing keeps the caret out of the
                // captured bitmap.
                textInput.setCursorVisible(false);
                textInput.clearFocus();
                // The bitmap takes this layout's current width and height, and Bitmap.createBitmap
                // rejects a zero size, so the layout must already be laid out, as it is once shown
                // on screen.
                View v = screenshotLayout;
                InputMethodManager inm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus1 = this.getCurrentFocus();
                if (currentFocus1 == null) {
                    currentFocus1 = new View(this);
                }
                if (inm != null) {
                    inm.hideSoftInputFromWindow(currentFocus1.getWindowToken(), 0);
                }
                // Render the text layout into a bitmap handed back to the caller
                Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                // Draws the layout and its children, including the EditText with its current alpha
                // and styling, onto the bitmap.
                v.draw(c);
                // Stored before setResult and finish, so the bitmap is in place by the time the
                // result is delivered.
                screenshotBitmap = b;
                setResult(RESULT_OK);
                finish();
                return;
            case R.id.opacityTxt:
            case R.id.txtOpacity:
                resetTabColors();
                opacityIcon.setColorFilter(getResources().getColor(R.color.menuOptionSelected));
                opacityLabel.setTextColor(getResources().getColor(R.color.menuOptionSelected));
                showPanel(this.opacityLayout);
                return;
        }
    }


    /**
     * Assigns every view field that onClick, showPanel and resetTabColors later use, loads the
     * color and font data into their grids, then shows the font panel. The opacity listener is
     * attached only after the initial progress is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_adding);


        AppPreferences.getInstance().setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));

        // Two banner slots are filled, each paired with its own fallback view.
        AdManager.getInstance(this).loadBanner(findViewById(R.id.banner_container),findViewById(R.id.txtNoSpace));
        AdManager.getInstance(this).loadBanner(findViewById(R.id.banner_container1),findViewById(R.id.txtNoSpace1));


        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));

        saveProgress = (ProgressBar) findViewById(R.id.ProgressBarsaveData);
        // The spinner starts hidden and appears only during a save.
        saveProgress.setVisibility(View.GONE);

        this.findViewById(R.id.txtFont).setOnClickListener(this);
        this.findViewById(R.id.txtColor).setOnClickListener(this);
        this.findViewById(R.id.txtShadow).setOnClickListener(this);
        this.findViewById(R.id.txtBg).setOnClickListener(this);
        this.findViewById(R.id.txtOpacity).setOnClickListener(this);

        this.okButton = (ImageView) this.findViewById(R.id.imgTextOk);
        this.okButton.setOnClickListener(this);

        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");



        // Each entry is read as a color, and an entry that is not a color yields the default 0.
        // recycle returns the TypedArray to the system, so it is not used after this.
        TypedArray ta = this.getApplication().getResources().obtainTypedArray(R.array.textcolorarray);
        textColors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            textColors[i] = ta.getColor(i, 0);
        }
        ta.recycle();

        ta = this.getApplication().getResources().obtainTypedArray(R.array.textcolorbgarray);
        textBgColors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            textBgColors[i] = ta.getColor(i, 0);
        }
        ta.recycle();

        screenshotLayout = (LinearLayout) this.findViewById(R.id.ll_screenshort);
        shadowIcon = (ImageView) this.findViewById(R.id.icShadow);
        bgIcon = (ImageView) this.findViewById(R.id.iv_bg);
        opacityIcon = (ImageView) this.findViewById(R.id.iv_opacity);
        colorIcon = (ImageView) this.findViewById(R.id.iv_color);
        fontIcon = (ImageView) this.findViewById(R.id.iv_font);
        fontLabel = (TextView) this.findViewById(R.id.fontTxt);
        colorLabel = (TextView) this.findViewById(R.id.colorTxt);
        shadowLabel = (TextView) this.findViewById(R.id.shadowTxt);
        bgLabel = (TextView) this.findViewById(R.id.bgTxt);
        opacityLabel = (TextView) this.findViewById(R.id.opacityTxt);
        fontLabel.setOnClickListener(this);
        colorLabel.setOnClickListener(this);
        shadowLabel.setOnClickListener(this);
        bgLabel.setOnClickListener(this);
        opacityLabel.setOnClickListener(this);

        fontLayout = (LinearLayout) this.findViewById(R.id.llFonts);
        colorLayout = (LinearLayout) this.findViewById(R.id.llTextColor);
        opacityLayout = (LinearLayout) this.findViewById(R.id.llTextOpacity);
        shadowLayout = (LinearLayout) this.findViewById(R.id.llShadow);
        bgLayout = (LinearLayout) this.findViewById(R.id.llTextBg);

        fontGrid = (GridView) this.findViewById(R.id.gridFont);
        textColorGrid = (GridView) this.findViewById(R.id.gridTextColor);
        textBgGrid = (GridView) this.findViewById(R.id.gridTextBg);

        textInput = (EditText) this.findViewById(R.id.edText);
        // Focuses the input and asks for the soft keyboard so typing can start right away.
        textInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);

        SeekBar opacitySeekBar = (SeekBar)this.findViewById(R.id.seekBarOpacity);
        // Progress 255 maps to alpha 1.0, so the text starts fully opaque. This is set before the
        // listener below is attached, so it does not trigger setAlpha.
        opacitySeekBar.setProgress(255);

        try {
            // list returns names relative to the folder; the prefix turns "x.ttf" into
            // "fonts/x.ttf", an asset path. On IOException the font grid is left without an
            // adapter.
            this.fontNames = this.getAssets().list("fonts");
            if (this.fontNames != null) {
                for (int k = 0; k < this.fontNames.length; k++) {
                    this.fontNames[k] = "fonts/" + this.fontNames[k];
                }

                FontAdapter fontAdapter = new FontAdapter(this.fontNames, this);

                fontGrid.setAdapter(fontAdapter);
                fontGrid.setOnItemClickListener(new FontItemClickListener( this));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (textColors != null) {
            ColorAdapter cadapter = new ColorAdapter(this.textColors, this);

            this.textColorGrid.setAdapter(cadapter);
            this.textColorGrid.setOnItemClickListener(new TextColorListener(  this));
        }

        if(this.textBgColors != null) {
            BackgroundColorAdapter badapter = new BackgroundColorAdapter(this.textBgColors, this);
            this.textBgGrid.setAdapter(badapter);
            this.textBgGrid.setOnItemClickListener(new TextBackgroundColorListener(  this));

        }

        // The font panel is the one open when the screen first appears.
        showPanel(this.fontLayout);

        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Maps progress to view alpha by dividing by 255, e.g. 128 gives about 0.50 and 0
                // makes the text invisible.
                textInput.setAlpha(i / 255.0f);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        yesShadowButton = (Button)this.findViewById(R.id.yesShadowBtn);
        noShadowButton = (Button)this.findViewById(R.id.noShadowBtn);

    }

    @Override
    public void onBackPressed() {
        // Back is routed through AdManager with finish as the callback, rather than finishing
        // directly.
        AdManager.getInstance(TextAddingActivity.this).showInterstitialOnInterval(this::finish,AdManager.tertiaryInterval);
    }


    /**
     * Hides all five panels and then shows only the one passed in. The argument must be one of
     * those layouts and non-null, and all five fields must already be set by onCreate.
     */
    public final void showPanel(LinearLayout show) {
        colorLayout.setVisibility(View.GONE);
        fontLayout.setVisibility(View.GONE);
        bgLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);
        shadowLayout.setVisibility(View.GONE);

        show.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores the OK button that a save swapped for the spinner.
        if(saveProgress!=null && okButton!=null) {
            saveProgress.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets every tab icon and label to the unselected color so the caller can then highlight just
     * one.
     */
    public final void resetTabColors() {
        this.opacityIcon.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
        this.shadowIcon.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
        this.bgIcon.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
        this.colorIcon.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
        this.fontIcon.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));

        this.fontLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        this.colorLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        this.shadowLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        this.bgLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        this.opacityLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
    }
}
