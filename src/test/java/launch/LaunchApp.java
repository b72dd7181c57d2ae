package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app in its host, Robolectric, the way Android does from the launcher icon: the
 * MAIN/LAUNCHER entry of the manifest (SplashActivity), then the main looper runs through the
 * splash countdown, and the screen that follows is started. Each screen's name and the texts it
 * shows are printed. Not a test of the suite (its name matches none of surefire's test patterns); run it
 * with
 *
 *     mvn -q -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolved through the package manager, so the entry comes from the manifest's
        // MAIN/LAUNCHER filter.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo entry = app.getPackageManager().resolveActivity(intent, 0);
        // An explicit class name, because start() loads the screen's class from the intent's
        // component.
        intent.setClassName(app.getPackageName(), entry.activityInfo.name);

        Activity splash = start(intent);
        // The config request runs on Volley's threads and fails here; its answer comes back through
        // the main looper and starts the countdown. Real time passes for those threads, looper time
        // for the countdown; the splash is printed each time its texts change.
        Intent next = null;
        String shown = "";
        // At most 400 rounds of 25 ms real time and 100 ms looper time each: about 10 s real, 40 s
        // of looper time.
        for (int i = 0; i < 400 && next == null; i++) {
            String texts = texts(splash);
            if (!texts.equals(shown)) {
                System.out.println(texts);
                shown = texts;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Stays null until the splash starts its next screen.
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("The splash screen did not go on.");
            return;
        }
        System.out.println(texts(start(next)));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Any activity class named in the intent can be built this way, the splash as well as what
        // follows it.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // A few frames, for the layout passes (the pager lays out its pages in a second one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * The screen's name and the texts of its views that are on the screen.
     */
    private static String texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return "Screen " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so its children are not searched.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts and views lying outside the visible screen area are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
