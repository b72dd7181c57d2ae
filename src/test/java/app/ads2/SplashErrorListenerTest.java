/*
 * Tests how the splash screen reacts when the config request fails with a Volley error: when the
 * splash does not need internet the flow goes on and the ad listener's onAdShown runs; when it
 * does, the retry dialog shows and onAdShown is not called.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.pesonal.adsdk.ADS_SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashErrorListenerTest {
    private ADS_SplashActivity splash;
    private Dialog retryDialog;
    private int shown;
    private SplashErrorListener listener;

    @Before
    public void setUp() {
        splash = Robolectric.buildActivity(ADS_SplashActivity.class).setup().get();
        // A main-looper handler lets idle() run whatever the listener posts before the checks.
        splash.handler = new Handler(Looper.getMainLooper());
        retryDialog = new Dialog(splash);
        // Counts onAdShown calls; onAdDismissed is not checked.
        listener = new SplashErrorListener(splash, retryDialog, new SplashAdListener() {
            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdShown() {
                shown++;
            }
        });
    }

    @Test
    public void noConfigServerGoesOnWhenInternetIsNotRequired() {
        listener.onErrorResponse(new VolleyError("unreachable"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown);
        assertFalse(retryDialog.isShowing());
    }

    @Test
    public void noConfigServerShowsTheRetryDialogWhenInternetIsRequired() {
        // needInternet is the only difference from the previous test.
        splash.needInternet = true;

        listener.onErrorResponse(new VolleyError("unreachable"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, shown);
        assertTrue(retryDialog.isShowing());
    }
}
