/*
 * Drives the ad debugger screens inside a test activity under Robolectric. It opens menu entries,
 * finds fragments by their pane ids and clicks views looked up by resource name. It then checks
 * the resulting SDK config, stored preferences, event log lines and the registry of banner
 * windows. Static SDK state is cleared before each test so no test sees another's client, manager
 * or open windows. Most steps idle the main looper so that fragment transactions and posted work
 * have run before anything is asserted.
 */
package app.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.tapdaq.sdk.TMTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.banner.BannerPopups;
import ads.banner.ConsentStatus;
import ads.banner.SdkManager;
import ads.mediation.AdInitState;
import app.ads2.AdSdkFacade;
import launch.UserTouch;
import util.ResourceHelper;

@RunWith(RobolectricTestRunner.class)
public class DebuggerTest {
    /**
     * Kept as a field because testerScreensSurviveRecreation recreates the activity through it;
     * activity is the instance produced by the first setup.
     */
    ActivityController<TMTestActivity> controller;
    TMTestActivity activity;

    @Before
    public void openDebugger() {
        // These statics live for the whole JVM, so they are cleared to start every test without an
        // earlier test's client, manager, banners or popups.
        AdSdkFacade.cachedClient = null;
        SdkManager.instance = null;
        BannerPopups.banners.clear();
        BannerPopups.popups.clear();
        // setup() moves the activity through create, start and resume, so the menu pane exists
        // before a test clicks.
        controller = Robolectric.buildActivity(TMTestActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Fragment transactions commit asynchronously, so the looper is idled first; otherwise
     * findFragmentById could still return the previous fragment or null.
     */
    Fragment pane(int paneId) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(paneId);
    }

    View view(Fragment fragment, String id) {
        // Ids are looked up by name at runtime through ResourceHelper, not through generated R
        // fields.
        return fragment.requireView().findViewById(ResourceHelper.getIdentifier(activity, "id", id));
    }

    /**
     * Idling after the click makes any fragment swap or log line the click caused visible to the
     * next lookup.
     */
    void click(Fragment fragment, String id) {
        view(fragment, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Menu entries are addressed by their position in the menu layout. In these tests 0 opens the
     * info screen, 1 the nav pane with the interstitial tester, 2 the adapter list and 3 the user
     * data screen.
     */
    void openFromMenu(int button) {
        ((DebuggerMenuFragment) pane(activity.mainPaneId)).layout.getChildAt(button).performClick();
    }

    /**
     * Reads position 0 of the log adapter, where these tests expect the newest entry.
     */
    String newestLogLine(BaseDebugFragment tester) {
        return tester.logAdapter.getItem(0);
    }

    @Test
    public void infoScreenShowsSdkStatusAndStoresAPrivacyChoice() {
        openFromMenu(0);
        DebuggerInfoAdapter adapter = ((DebuggerInfoFragment) pane(activity.mainPaneId)).adapter;
        // Row 2 is the SDK status row, and it reads Disabled in the freshly cleared state.
        assertEquals("SDK Status", adapter.items.get(2).title);
        assertEquals("Disabled", adapter.items.get(2).text);

        DebuggerInfoAdapter.DebuggerItem gdpr = adapter.items.get(12);
        assertEquals("User Subject To GDPR", gdpr.title);
        // Calling the row's listener with position 1 is expected to set consent to TRUE in the
        // config and to store 1 under consentStatus in the TAPDAQ preferences.
        gdpr.itemSelectedListener.onItemSelected(null, null, 1, 1);
        assertEquals(ConsentStatus.TRUE, SdkManager.getInstance().getConfig().consentStatus);
        assertEquals(1, activity.getSharedPreferences("TAPDAQ", Context.MODE_PRIVATE).getInt("consentStatus", -1));
    }

    @Test
    public void recycledToggleRowLeavesThePreviousRowsSettingAlone() {
        openFromMenu(0);
        DebuggerInfoFragment info = (DebuggerInfoFragment) pane(activity.mainPaneId);
        // Row 10 is built with no view to recycle, and clicking its toggle switches muted on.
        View muteRow = info.adapter.getView(10, null, info.listView);
        ToggleButton toggle = muteRow.findViewById(ResourceHelper.getIdentifier(activity, "id", "item_toggle"));
        toggle.performClick();
        assertTrue(SdkManager.getInstance().getConfig().muted);

        // Scrolling hands the Mute row's view to the Auto Reload row (off).
        info.adapter.getView(9, muteRow, info.listView);
        // Rebinding the view to row 9 must show that row's off state without firing the old row's
        // listener, so muted stays true and autoReload stays false.
        assertFalse(toggle.isChecked());
        assertTrue(SdkManager.getInstance().getConfig().muted);
        assertFalse(SdkManager.getInstance().getConfig().autoReload);
    }

    @Test
    public void adapterListShowsTheUnintegratedNetworkInRedAndOpensItsTester() {
        openFromMenu(2);
        AdapterListFragment list = (AdapterListFragment) pane(activity.mainPaneId);
        // The first unit is expected to be reported as not integrated, and its row is painted red.
        assertEquals("AdMob", list.adUnits.get(0).adapterInfo.name);
        assertEquals(AdInitState.NOT_INTEGRATED, list.adUnits.get(0).state);
        // The row's view holder is stored in the item view's tag, and the text view is read from
        // it.
        TextView row = ((AdapterListAdapter.AdapterViewHolder) list.listView.getChildAt(0).getTag()).textView;
        assertEquals(Color.RED, ((ColorDrawable) row.getBackground()).getColor());

        // Clicking the row should put the nav screen for that unit in the main pane, hide the
        // interstitials button, show the adapter info block and open the interstitial tester in
        // the second pane.
        list.listView.getChildAt(0).performClick();
        DebuggerNavFragment nav = (DebuggerNavFragment) pane(activity.mainPaneId);
        assertEquals(list.adUnits.get(0), nav.adUnit);
        assertEquals(View.GONE, view(nav, "interstitials_btn").getVisibility());
        assertEquals(View.VISIBLE, view(nav, "adapter_info_layout").getVisibility());
        assertTrue(pane(activity.secondPaneId) instanceof InterstitialDebugFragment);
    }

    @Test
    public void interstitialTesterLogsLoadAndShowFailuresInTheEventLog() {
        openFromMenu(1);
        InterstitialDebugFragment tester = (InterstitialDebugFragment) pane(activity.secondPaneId);
        // The log pane shows the tester's own adapter object, so lines the tester writes appear
        // there directly.
        assertEquals(tester.logAdapter, ((DebuggerLogFragment) pane(activity.logPaneId)).adapter);

        click(tester, "load_static_btn");
        // Loading with no initialised SDK fails with error code 10 in JSON form; passing the line
        // as the message puts its real text into a failing assertion.
        assertTrue(newestLogLine(tester), newestLogLine(tester).contains("didFailToLoad: {\"children\":{},\"code\":10,"));
        click(tester, "show_static_btn");
        // Showing with nothing loaded fails with code 200.
        assertTrue(newestLogLine(tester), newestLogLine(tester).contains("didFailToDisplay: {\"children\":{},\"code\":200,"));
    }

    @Test
    public void bannerTesterReportsNoAdaptersAndDropsItsWindowBannerWhenLeft() {
        openFromMenu(1);
        DebuggerNavFragment nav = (DebuggerNavFragment) pane(activity.mainPaneId);
        ((EditText) view(nav, "placement_input")).setText("home");
        click(nav, "banner_btn");
        BannerDebugFragment tester = (BannerDebugFragment) pane(activity.secondPaneId);

        click(tester, "load_banner_btn");
        // The plain banner load fails with code 100 in its logged error.
        assertTrue(newestLogLine(tester), newestLogLine(tester).contains("\"code\":100,"));

        // Window mode is chosen first, so this load registers a banner window under the "home"
        // placement.
        click(tester, "banner_window_radiobutton");
        click(tester, "load_banner_window_btn");
        assertTrue(BannerPopups.banners.containsKey("home"));

        // Going to the interstitial tester from the nav pane is expected to drop the window banner
        // registered for this placement.
        click(pane(activity.mainPaneId), "interstitials_btn");
        assertFalse(BannerPopups.banners.containsKey("home"));
    }

    @Test
    public void bannerWindowWithAnEmptyPositionOrSizeDoesNothing() {
        openFromMenu(1);
        click(pane(activity.mainPaneId), "banner_btn");
        BannerDebugFragment tester = (BannerDebugFragment) pane(activity.secondPaneId);
        click(tester, "banner_window_radiobutton");
        tester.positionSpinner.setSelection(2);
        tester.windowTypeSpinner.setSelection(6);
        // The idle lets the selection callbacks of both spinners run before the inputs are
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();

        // With the x field empty, show must do nothing; with the width field also empty, load must
        // do nothing, so no banner window is registered.
        tester.xInput.setText("");
        UserTouch.tap(view(tester, "show_banner_window_btn"));
        tester.widthInput.setText("");
        UserTouch.tap(view(tester, "load_banner_window_btn"));
        assertTrue(BannerPopups.banners.isEmpty());
    }

    @Test
    public void testerScreensSurviveRecreation() {
        // openDebugger is called again on each pass, so each button starts from a newly set-up
        // activity and cleared statics.
        for (String button : new String[]{"native_btn", "banner_btn"}) {
            openDebugger();
            openFromMenu(1);
            click(pane(activity.mainPaneId), button);
            // recreate destroys and rebuilds the activity as a configuration change does, and the
            // fragment list is read from the new instance.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            String restored = controller.get().getSupportFragmentManager().getFragments().toString();
            assertTrue(restored, restored.contains(button.equals("native_btn") ? "NativeDebugFragment" : "BannerDebugFragment"));
            assertTrue(restored, restored.contains("DebuggerLogFragment"));
        }
    }

    @Test
    public void nativeTesterLogsLoadFailure() {
        openFromMenu(1);
        click(pane(activity.mainPaneId), "native_btn");
        NativeDebugFragment tester = (NativeDebugFragment) pane(activity.secondPaneId);

        // Loading a native ad with no initialised SDK fails with the same code 10 as an
        // interstitial load.
        click(tester, "load_native_btn");
        assertTrue(newestLogLine(tester), newestLogLine(tester).contains("didFailToLoad: {\"children\":{},\"code\":10,"));
    }

    @Test
    public void userDataScreenAddsAndRemovesCustomData() {
        openFromMenu(3);
        UserDataFragment screen = (UserDataFragment) pane(activity.mainPaneId);
        screen.keyInput.setText("level");
        screen.valueInput.setText("7");
        // On the screen, item_button adds the key and value to the config extras and adds one row
        // to the list.
        click(screen, "item_button");
        assertEquals("7", SdkManager.getInstance().getConfig().extras.get("level"));
        assertEquals(1, screen.adapter.getCount());

        // Row 0 is built with no view to recycle; its own item_button removes the entry from both
        // the extras and the adapter.
        View row = screen.adapter.getView(0, null, screen.listView);
        row.findViewById(ResourceHelper.getIdentifier(activity, "id", "item_button")).performClick();
        assertTrue(SdkManager.getInstance().getConfig().extras.isEmpty());
        assertEquals(0, screen.adapter.getCount());
    }
}
