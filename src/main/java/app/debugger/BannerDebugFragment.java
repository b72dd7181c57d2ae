/*
 * A debug screen that loads, sizes, places, shows, hides and destroys banner ads in two modes: a
 * banner view inline in the layout, or a banner shown in a popup window. The radio group decides
 * which of the two layouts is visible, and the code reads that visibility as its mode.
 * refreshControls reads the spinners, fills and enables the width, height, x and y inputs, resizes
 * the inline view or works out popup coordinates, then calls showPopupWindow to draw a grey
 * translucent preview where a window banner would appear. Spinner and text listeners re-run these
 * steps after user edits. Window banners are found through BannerPopups' static maps, keyed by
 * placement id.
 */
package app.debugger;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tapdaq.sdk.debug.TDBannerAdViewDebugger;

import java.util.Locale;

import ads.banner.BannerPopups;
import ads.banner.BannerView;
import ads.banner.DismissPopupTask;
import ads.banner.ShowBannerTask;
import ads.mediation.AdUnit;
import ads.mediation.AdSizes;
import ads.size.AdSize;
import app.views.OverlayPopup;
import util.ResourceHelper;
import utils.DisplayUtils;

public class BannerDebugFragment extends BaseDebugFragment {

    /**
     * Inline banner view; action 0 loads and destroys it, and applyBannerSize resizes it.
     */
    public TDBannerAdViewDebugger bannerView;

    /**
     * The visibility of these two layouts is the mode flag that refreshControls and the text
     * watchers branch on.
     */
    public RelativeLayout windowLayout;
    public RelativeLayout bannerLayout;

    /**
     * Shared by both size spinners and passed to AdSizes.fromName; the load listener and watchers
     * compare the selected item with "custom" exactly, while refreshControls compares the resolved
     * size's name ignoring case.
     */
    public static String[] sizeNames = { "standard", "large", "medium", "leaderboard", "full", "smart", AdSizes.custom(0, 0).name };
    /**
     * Compared as exact strings; only CUSTOM leaves x and y editable, while TOP and BOTTOM fill
     * them in.
     */
    public static String[] positionNames = { "TOP", "BOTTOM", "CUSTOM" };
    public Spinner positionSpinner;
    public Spinner sizeSpinner;
    public Spinner windowTypeSpinner;
    public EditText xInput;
    public EditText yInput;
    public EditText widthInput;
    public EditText heightInput;
    public TextView xLabel;
    public TextView yLabel;

    /**
     * Grey preview overlay for the window banner, replaced on each showPopupWindow call and
     * dismissed in onDestroy.
     */
    public PopupWindow popupWindow;

    /**
     * Shown only in window mode; when checked, the show action hides the status and navigation
     * bars before placing the banner.
     */
    public CheckBox fullscreenCheckBox;

    public BannerDebugFragment() {
    }

    public BannerDebugFragment(AdUnit adUnit) {
        super(adUnit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the teardown calls.
        destroyed = true;
        // Removes this placement's window banner and the preview overlay, so neither stays on
        // screen after the fragment is gone.
        BannerPopups.dismiss(getActivity(), getPlacementId());

        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built before any button listener is attached, since every load call passes it on to
        // report ad events.
        logListener = new LogAdListener(logAdapter);

        // Inflating with a non-null root attaches the layout to the new FrameLayout and returns
        // that FrameLayout, which becomes the fragment's view.
        View root = inflater.inflate(ResourceHelper.getIdentifier(getContext(), "layout", "debugger_banner_fragment"), new FrameLayout(getActivity()));

        RadioGroup radioGroup = (RadioGroup) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_radiogroup"));
        radioGroup.setOnCheckedChangeListener(new ModeChangeListener());

        fullscreenCheckBox = (CheckBox) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "fullscreen_checkbox"));

        // Banner view
        bannerLayout = (RelativeLayout) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_view_layout"));
        bannerView = (TDBannerAdViewDebugger) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_view"));

        View loadButton = root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "load_banner_btn"));
        // Action 0 targets the inline banner view and action 1 the window banner; the same
        // listener classes serve both modes.
        loadButton.setOnClickListener(new LoadButtonListener(0));

        View destroyButton = root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "destroy_banner_btn"));
        destroyButton.setOnClickListener(new DestroyButtonListener(0));

        sizeSpinner = (Spinner) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_spinner"));
        ArrayAdapter<String> sizeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, sizeNames);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sizeSpinner.setAdapter(sizeAdapter);
        sizeSpinner.setOnItemSelectedListener(new SpinnerListener());

        // Banner window
        windowLayout = (RelativeLayout) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_window_layout"));

        View loadWindowButton = root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "load_banner_window_btn"));
        loadWindowButton.setOnClickListener(new LoadButtonListener(1));

        View showWindowButton = root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "show_banner_window_btn"));
        showWindowButton.setOnClickListener(new ShowWindowListener());

        View hideWindowButton = root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "hide_banner_window_btn"));
        hideWindowButton.setOnClickListener(new HideWindowListener());

        View destroyWindowButton = root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "destroy_banner_window_btn"));
        destroyWindowButton.setOnClickListener(new DestroyButtonListener(1));

        windowTypeSpinner = (Spinner) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_window_type_spinner"));
        // The window type spinner reuses the inline size list, so both modes offer the same sizes.
        ArrayAdapter<String> windowTypeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, sizeNames);
        windowTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        windowTypeSpinner.setAdapter(windowTypeAdapter);
        windowTypeSpinner.setOnItemSelectedListener(new SpinnerListener());

        positionSpinner = (Spinner) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_window_position_spinner"));
        ArrayAdapter<String> positionAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, positionNames);
        positionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        positionSpinner.setAdapter(positionAdapter);
        positionSpinner.setOnItemSelectedListener(new SpinnerListener());

        xInput = (EditText) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_window_x_input"));
        yInput = (EditText) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_window_y_input"));
        xLabel = (TextView) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_window_x_label"));
        yLabel = (TextView) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_window_y_label"));

        widthInput = (EditText) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_window_width_input"));
        heightInput = (EditText) root.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_window_height_input"));

        // x and y edits redraw the preview, while width and height edits resize the banner or
        // re-centre x.
        xInput.addTextChangedListener(new PositionTextWatcher());
        yInput.addTextChangedListener(new PositionTextWatcher());
        widthInput.addTextChangedListener(new SizeTextWatcher());
        heightInput.addTextChangedListener(new SizeTextWatcher());

        // Runs only after every field above is assigned, since it reads all the spinners and
        // inputs.
        refreshControls();

        return root;
    }

    // Banner view layout

    public final void applyBannerSize() {
        // Width and height inputs are in dp and are scaled to pixels, so 320 x 50 at density 2.0
        // becomes 640 x 100. Empty or non-numeric input throws and leaves the view's size as it
        // was.
        try {
            int width = Integer.parseInt(widthInput.getText().toString());
            int height = Integer.parseInt(heightInput.getText().toString());
            
            bannerView.getLayoutParams().width = (int)(width * DisplayUtils.getDensity(getActivity()));
            bannerView.getLayoutParams().height = (int)(height * DisplayUtils.getDensity(getActivity()));
            
            // Setting the params again asks the view to lay itself out with the changed width and
            // height.
            bannerView.setLayoutParams(bannerView.getLayoutParams());
        } catch(Exception e) {}
    }

    // Banner window layout

    public final void showPopupWindow() {
        // x and y are taken as raw pixels, while width and height are dp inputs scaled by density.
        float density = DisplayUtils.getDensity(getActivity());
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());

        try {
            final int x = Integer.parseInt(xInput.getText().toString());
            final int y = Integer.parseInt(yInput.getText().toString());

            int width = (int)(Integer.parseInt(widthInput.getText().toString()) * density);
            int height = (int)(Integer.parseInt(heightInput.getText().toString()) * density);
            // A width of zero or less falls back to the full screen width, e.g. 0 dp on a 1080 px
            // screen gives 1080 px; height has no such fallback.
            width = width > 0 ? width : screenWidth;

            // The old overlay is dismissed before the visibility check, so after a switch to
            // banner-view mode no preview stays on screen once the inputs parse.
            if(popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            if(windowLayout.getVisibility() == View.VISIBLE) {
                FrameLayout view = new FrameLayout(getActivity());
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setBackgroundColor(Color.argb(155, 155, 155, 155));

                // Together with setTouchable(false) below, this keeps the overlay from taking
                // touches meant for the controls beneath it.
                view.setClickable(false);

                popupWindow = OverlayPopup.createPopup(getActivity(), view, width, height);
                popupWindow.getContentView().setLayoutParams(new FrameLayout.LayoutParams(width, height));
                popupWindow.setTouchable(false);

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // No gravity places the popup at x, y measured from the top-left of the
                        // decor view.
                        popupWindow.showAtLocation(getActivity().getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, x, y);
                    }
                });
            }
        } catch(Exception e) {}
    }

    public final void refreshControls() {
        // All four inputs are disabled first, and each branch re-enables only those the current
        // selection lets the user edit.
        float density = DisplayUtils.getDensity(getActivity());
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());

        try {
            xInput.setEnabled(false);
            yInput.setEnabled(false);
            widthInput.setEnabled(false);
            heightInput.setEnabled(false);

            if (bannerLayout.getVisibility() == View.VISIBLE) {
                // Inline mode has no x or y placement, so those inputs and their labels are
                // hidden.
                xInput.setVisibility(View.GONE);
                yInput.setVisibility(View.GONE);
                xLabel.setVisibility(View.GONE);
                yLabel.setVisibility(View.GONE);

                AdSize selectedSize = AdSizes.fromName((String) sizeSpinner.getSelectedItem());
                boolean choseCustomSize = selectedSize.name.equalsIgnoreCase("custom");

                if (choseCustomSize) {
                    widthInput.setEnabled(true);
                    heightInput.setEnabled(true);

                    // For a custom size the inputs start from the view's current pixel size in dp,
                    // e.g. 640 px at density 2.0 shows 320.
                    widthInput.setText(String.format(Locale.ENGLISH, "%s", (int) (bannerView.getWidth() / density)));
                    heightInput.setText(String.format(Locale.ENGLISH, "%s", (int) (bannerView.getHeight() / density)));
                } else {
                    // setText fires the attached text watchers, so the text is only rewritten when
                    // it differs from the preset value.
                    if (!widthInput.getText().toString().equalsIgnoreCase(String.format(Locale.ENGLISH, "%s", selectedSize.width))) {
                        widthInput.setText(String.format(Locale.ENGLISH, "%s", selectedSize.width));
                    }

                    if (!heightInput.getText().toString().equalsIgnoreCase(String.format(Locale.ENGLISH, "%s", selectedSize.height))) {
                        heightInput.setText(String.format(Locale.ENGLISH, "%s", selectedSize.height));
                    }

                    // Preset sizes are applied to the view right away, since the watchers only
                    // resize the view when the selection is custom.
                    applyBannerSize();
                }
            } else {
                // Window mode needs the x and y inputs to place the popup.
                xInput.setVisibility(View.VISIBLE);
                yInput.setVisibility(View.VISIBLE);
                xLabel.setVisibility(View.VISIBLE);
                yLabel.setVisibility(View.VISIBLE);

                AdSize selectedSize = AdSizes.fromName((String) windowTypeSpinner.getSelectedItem());
                boolean choseCustomSize = selectedSize.name.equalsIgnoreCase("custom");

                String position = (String) positionSpinner.getSelectedItem();

                // Custom size window
                if (choseCustomSize) {
                    widthInput.setEnabled(true);
                    heightInput.setEnabled(true);

                    // With a custom size, only the CUSTOM position lets x and y be typed; TOP and
                    // BOTTOM set y only and leave x as it is.
                    if(positionSpinner.getSelectedItem().equals("CUSTOM")) {
                        xInput.setEnabled(true);
                        yInput.setEnabled(true);
                    } else {
                        if (positionSpinner.getSelectedItem().equals("TOP")) {
                            yInput.setText(String.format(Locale.ENGLISH, "%d", 0));
                        } else if (positionSpinner.getSelectedItem().equals("BOTTOM")) {
                            // BOTTOM puts the top edge one banner height above the screen height
                            // from DisplayUtils, using the resolved size's height rather than the
                            // height input; e.g. 1920 - 50 x 3 = 1770.
                            int padding = (int) (DisplayUtils.getScreenHeight(getActivity()) - (selectedSize.height * density));
                            yInput.setText(String.format(Locale.ENGLISH, "%d", padding));
                        }
                    }
                }
                // Predefined window size
                else {
                    if (!widthInput.getText().toString().equalsIgnoreCase(String.format(Locale.ENGLISH, "%s", selectedSize.width))) {
                        widthInput.setText(String.format(Locale.ENGLISH, "%s", selectedSize.width));
                    }

                    if (!heightInput.getText().toString().equalsIgnoreCase(String.format(Locale.ENGLISH, "%s", selectedSize.height))) {
                        heightInput.setText(String.format(Locale.ENGLISH, "%s", selectedSize.height));
                    }

                    // Preset sizes are centred horizontally, e.g. screen 1080, width 320 dp at
                    // density 3 gives 960 px and padding (1080 - 960) / 2 = 60; a zero width spans
                    // the screen and gives padding 0.
                    int width = selectedSize.width > 0 ? (int)(selectedSize.width*density) : screenWidth;
                    int padding = (screenWidth - width) / 2;

                    if(position.equalsIgnoreCase("TOP")) {
                        xInput.setText(String.format(Locale.ENGLISH, "%d", padding));
                        yInput.setText(String.format(Locale.ENGLISH, "%d", 0));
                    } else if(position.equalsIgnoreCase("BOTTOM")) {
                        // This branch measures from the decor view's height, e.g. 1920 - 50 x 3 =
                        // 1770 for a 50 dp banner at density 3.
                        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
                        int bottomSpacing = (int)(screenHeight - (selectedSize.height*density));

                        xInput.setText(String.format(Locale.ENGLISH,"%d", padding));
                        yInput.setText(String.format(Locale.ENGLISH,"%d", bottomSpacing));
                    } else {
                        // The CUSTOM position keeps whatever x and y are already typed and makes
                        // them editable.
                        xInput.setEnabled(true);
                        yInput.setEnabled(true);
                    }
                }
            }

            // Redraws the preview from the values just written; any exception earlier in the
            // method skips this step without a message.
            showPopupWindow();
        } catch(Exception e) {}
    }

    // Listeners

    public class HideWindowListener implements View.OnClickListener {
        /**
         * Looks up the banner holder by placement id, then its popup by holder, and dismisses that
         * popup on the UI thread; if no banner is registered for the placement, it only logs.
         */
        @Override
        public void onClick(View view) {
            logAdapter.insert("Hide Banner", 0);

            final Activity activity = getActivity();
            final String placementTag = getPlacementId();

            if(BannerPopups.banners.containsKey(placementTag)) {
                final BannerView holder = BannerPopups.banners.get(placementTag);
                PopupWindow popup = BannerPopups.popups.get(holder);

                if(popup != null && holder != null) {
                    activity.runOnUiThread(new DismissPopupTask(popup));
                }
            }
        }
    }

    public class ShowWindowListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // TOP and BOTTOM work out coordinates from the loaded banner's own size, while CUSTOM
            // takes x and y straight from the inputs.
            log(String.format(Locale.ENGLISH, "Show Banner at %s", positionSpinner.getSelectedItem()));

            if (positionSpinner.getSelectedItem().equals("TOP") ||
                positionSpinner.getSelectedItem().equals("BOTTOM")) {

                if(fullscreenCheckBox.isChecked()) {
                    // The system bars are hidden before the decor view height is read below.
                    contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                                                      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }

                final Activity activity = getActivity();
                final String placementTag = getPlacementId();
                final String position = (String)positionSpinner.getSelectedItem();

                // If no banner is registered for this placement, nothing is shown.
                if(BannerPopups.banners.containsKey(placementTag)) {
                    final BannerView holder = BannerPopups.banners.get(placementTag);

                    if(holder != null) {
                        int screenHeight = activity.getWindow().getDecorView().getHeight();
                        int screenWidth = DisplayUtils.getScreenWidth(activity);
                        float density = DisplayUtils.getDensity(activity);

                        // Centres the banner from its loaded size, e.g. (1080 - 3 x 320) / 2 = 60;
                        // the cast happens before the division, so the result is rounded down as
                        // an integer.
                        int padding = (int)(screenWidth - (density * holder.getSize().width)) / 2;
                        float y = 0;

                        if (position.equalsIgnoreCase("TOP")) {
                            y = 0;
                        } else if (position.equalsIgnoreCase("BOTTOM")) {
                            y = screenHeight - (DisplayUtils.getDensity(activity) * holder.getSize().height);
                        }

                        activity.runOnUiThread(new ShowBannerTask(placementTag, activity, padding, (int) y));
                    }
                }
            } else {
                final Activity activity = getActivity();
                final String placementTag = getPlacementId();

                // Empty or non-numeric x or y shows nothing.
                try {
                    final int x = Integer.parseInt(xInput.getText().toString());
                    final int y = Integer.parseInt(yInput.getText().toString());

                    // x and y go to the show task as pixels, with no density scaling.
                    activity.runOnUiThread(new ShowBannerTask(placementTag, activity, x, y));
                } catch(NumberFormatException e) {}
            }
        }
    }

    /**
     * Action 0 destroys the inline view; action 1 dismisses the window banner and logs whether it
     * is still loaded.
     */
    public class DestroyButtonListener implements View.OnClickListener {
        public int action;

        public DestroyButtonListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            logAdapter.insert("Destroy Banner", 0);

            if(action == 0) {
                bannerView.destroyOnUiThread(getActivity());
            } else if(action == 1) {
                // onClick already runs on the UI thread, where runOnUiThread runs the task at
                // once, so the dismissal finishes before the readiness check below.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        BannerPopups.dismiss(getActivity(), getPlacementId());
                    }
                });

                String placementTag = getPlacementId();
                boolean ready = false;
                if (BannerPopups.banners.containsKey(placementTag)) {
                    BannerView holder = BannerPopups.banners.get(placementTag);
                    // Ready requires a registered holder that has an ad view and is in the LOADED
                    // state; a missing entry or null holder logs false.
                    if (holder != null && holder.getAdView() != null && holder.state == BannerView.ViewState.LOADED) {
                        ready = true;
                    }
                }
                log("IsReady: " + ready);
            }
        }
    }

    public class LoadButtonListener implements View.OnClickListener {
        public int action;

        public LoadButtonListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            if(action == 0) {
                // With an ad unit, the load is tied to that adapter and its id is logged; without
                // one, only the size and placement are passed.
                if (adUnit != null) {
                    log(String.format(Locale.ENGLISH, "Load Banner %s with %s",
                            sizeSpinner.getSelectedItem(),
                            adUnit.adapterInfo.id));

                    // A custom inline load asks for the view's current size in dp, e.g. 640 x 100
                    // px at density 2.0 becomes 320 x 50.
                    if (sizeSpinner.getSelectedItem().equals("custom")) {
                        bannerView.loadBanner(getActivity(),
                                getPlacementId(),
                                AdSizes.custom((int) (bannerView.getWidth() / DisplayUtils.getDensity(getActivity())), (int) ((bannerView.getHeight() / DisplayUtils.getDensity(getActivity())))),
                                adUnit,
                                logListener);
                    } else {
                        bannerView.loadBanner(getActivity(),
                                getPlacementId(),
                                AdSizes.fromName((String) sizeSpinner.getSelectedItem()),
                                adUnit,
								logListener);
                    }
                } else {
                    log(String.format(Locale.ENGLISH, "Load Banner %s", sizeSpinner.getSelectedItem()));

                    if (sizeSpinner.getSelectedItem().equals("custom")) {
                        bannerView.loadBanner(getActivity(),
                                getPlacementId(),
                                AdSizes.custom((int) (bannerView.getWidth() / DisplayUtils.getDensity(getActivity())), (int) ((bannerView.getHeight() / DisplayUtils.getDensity(getActivity())))),
                                logListener);
                    } else {
                        bannerView.loadBanner(getActivity(),
                                getPlacementId(),
                                AdSizes.fromName((String) sizeSpinner.getSelectedItem()),
                                logListener);
                    }
                }
            } else if(action == 1) {
                // Window loads read the width and height inputs up front. They are only used for
                // the custom type, and empty or non-numeric input loads nothing.
                int width;
                int height;
                try {
                    width = Integer.parseInt(widthInput.getText().toString());
                    height = Integer.parseInt(heightInput.getText().toString());
                } catch(NumberFormatException e) {
                    return;
                }

                // With an ad unit, BannerLoader loads the banner for that adapter; without one,
                // BannerPopups.show is called directly.
                if(adUnit != null) {
                    log(String.format(Locale.ENGLISH, "Load Banner %s with %s",
                            windowTypeSpinner.getSelectedItem(),
                            adUnit.adapterInfo.id));

                    if (windowTypeSpinner.getSelectedItem().equals("custom")) {
                        BannerLoader.load(getActivity(), getPlacementId(), AdSizes.custom(width, height), adUnit, logListener);
                    } else {
                        // A predefined size is resolved through BannerPopups's key mapping rather
                        // than passed straight from AdSizes.
                        BannerLoader.load(getActivity(), getPlacementId(), BannerPopups.sizeFromName(BannerPopups.nameFromSize(AdSizes.fromName((String) windowTypeSpinner.getSelectedItem()))), adUnit, logListener);
                    }
                } else {
                    log(String.format(Locale.ENGLISH, "Load Banner %s", windowTypeSpinner.getSelectedItem()));

                    if(windowTypeSpinner.getSelectedItem().equals("custom")) {
                        BannerPopups.show(getActivity(), getPlacementId(), AdSizes.custom(width, height), logListener);
                    } else {
                        BannerPopups.show(getActivity(), getPlacementId(), BannerPopups.sizeFromName(BannerPopups.nameFromSize(AdSizes.fromName((String) windowTypeSpinner.getSelectedItem()))), logListener);
                    }
                }
            }
        }
    }

    /**
     * Switches between the inline and window layouts, with the fullscreen option shown only for
     * window mode.
     */
    public class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Everything is hidden first, so an id that matches neither button leaves both layouts
            // hidden.
            bannerLayout.setVisibility(View.GONE);
            windowLayout.setVisibility(View.GONE);
            fullscreenCheckBox.setVisibility(View.GONE);

            if (checkedId == ResourceHelper.getIdentifier(getContext(), "id", "banner_view_radiobutton")) {
                bannerLayout.setVisibility(View.VISIBLE);
            } else if (checkedId == ResourceHelper.getIdentifier(getContext(), "id", "banner_window_radiobutton")) {
                windowLayout.setVisibility(View.VISIBLE);
                fullscreenCheckBox.setVisibility(View.VISIBLE);
            }

            // Re-fills and re-enables the inputs for the newly visible mode and redraws or clears
            // the preview.
            refreshControls();
        }
    }

    /**
     * Attached to the x and y inputs, which are hidden in inline mode, so the inline branch here
     * runs only if those inputs change while hidden.
     */
    public class PositionTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Both dimension inputs must be non-empty before the inline view is resized, so a
            // half-typed custom size is not applied.
            if(bannerLayout.getVisibility() == View.VISIBLE) {
                if(bannerView != null && sizeSpinner.getSelectedItem().equals("custom")) {
                    try {
                        if(!widthInput.getText().toString().isEmpty() && !heightInput.getText().toString().isEmpty()) {
                            applyBannerSize();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each x or y change moves the preview; refreshControls and SizeTextWatcher write to
            // these inputs, so their writes also redraw it.
            showPopupWindow();
        }
    }

    /**
     * Attached to the width and height inputs; inline mode resizes a custom banner, and window
     * mode re-centres x and redraws the preview.
     */
    public class SizeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            try {
                if(bannerLayout.getVisibility() == View.VISIBLE) {
                    if(sizeSpinner.getSelectedItem().equals("custom")) {
                        applyBannerSize();
                    }
                } else {
                    // For TOP or BOTTOM the new width re-centres x, e.g. screen 1080 and 300 dp at
                    // density 3 gives 900 px and x = 90. Setting x fires PositionTextWatcher,
                    // which also redraws the preview.
                    if(!positionSpinner.getSelectedItem().equals("CUSTOM")) {
                        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
                        float density = DisplayUtils.getDensity(getActivity());

                        // An empty or non-numeric width throws here, so neither x nor the preview
                        // is updated until the input parses.
                        int width = (int)(Integer.parseInt(widthInput.getText().toString()) * density);
                        int padding = (screenWidth - width) / 2;

                        xInput.setText(String.format(Locale.ENGLISH, "%d", padding));
                    }

                    showPopupWindow();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Shared by all three spinners, so any change of size, window type or position re-runs
     * refreshControls.
     */
    public class SpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            refreshControls();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
