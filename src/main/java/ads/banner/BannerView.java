/*
 * A frame view that loads a banner through mediation adapters and reloads it on a timer. load
 * queues LoadBannerTask on the UI executor, which resets the view, sets LOADING, creates a
 * RefreshTask and hands the adapters to AdapterManager through loadAdapters. RefreshTask is the
 * listener for every load: once the auto-fill entries are used up, it either reports onShown and
 * schedules the next refresh, or destroys the view and reports the failure. Visibility changes
 * cancel the timer and repost it, subtracting the time already shown minus pauses.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import ads.core.AdRequestFactory;
import ads.core.AdapterManager;
import ads.core.ConfigManager;
import ads.mediation.AdError;
import ads.mediation.AdUnit;
import ads.size.AdSize;
import ads.threading.UiExecutor;
import app.ads2.AdSdkFacade;
import app.sequence.AdEntry;
import mediation.EmptyMediationListener;
import mediation.MediationListener;

/** Displays a banner ad and handles auto refresh */
public class BannerView extends FrameLayout {
    /**
     * DESTROYED makes refresh ticks do nothing; LOADING makes load ignore further calls.
     */
    public enum ViewState { EMPTY, LOADING, LOADED, DESTROYED }

    public ViewState state = ViewState.EMPTY;
    public AdapterManager adapterManager = new AdapterManager();
    public AdUnit pendingAd;
    // Loaded AdUnit currently displayed
    public AdUnit loadedAd;
    /**
     * Id of the child ad view looked up by getAdView; destroy sets it to -1.
     */
    public int viewId;
    /**
     * A new random UUID for each load call that is accepted.
     */
    public String requestId;
    public AdSize size;
    // Time when the banner became visible
    public long shownAt;
    // Time when the banner moved into background
    public long pauseStart;
    // Total time banner remained in background since shown
    public long totalPaused;
    // Last visibility code
    public int lastVisibility;
    // Listener that also drives the auto-refresh timer
    public RefreshTask refreshTask;

    /**
     * Listener used for every adapter load of this view. It owns the Handler for refresh ticks and
     * wraps the caller's listener; destroy nulls the handler, activity and listener.
     */
    public class RefreshTask extends EmptyMediationListener {
        public Handler handler;
        public MediationListener listener;
        public Activity activity;
        public AdSize size;
        public AdEntry request;

        public RefreshTask(Activity activity, AdSize size, MediationListener listener) {
            this.activity = activity;
            this.size = size;
            this.listener = listener;
            // new Handler() binds to the current thread's looper, and LoadBannerTask creates this
            // task on the UI executor.
            this.handler = new Handler();
        }

        public final void scheduleRefresh(long interval) {
            // After destroy the handler is null, so scheduling does nothing.
            if (handler == null) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A tick is skipped if the banner was destroyed or its window is not VISIBLE.
                    // A skipped tick schedules nothing; a later visibility change
                    // reschedules.
                    if (state == ViewState.DESTROYED || getWindowVisibility() != View.VISIBLE) {
                        return;
                    } else {
                        // Each tick rebuilds the adapter list and reloads with this same task as
                        // listener, so the cycle continues through onClosed.
                        loadAdapters(BannerView.this, activity, request.path, size, buildAdapterList(activity, size), RefreshTask.this);
                    }
                }
            }, interval);
        }

        // Listener
        @Override
        public void onClosed(AdError error) {
            // Try the next auto-fill
            if (request != null && !request.items.get(request.items.size() -1).finished) {
                // The last auto-fill item is not yet finished, so the next one is requested.
                requestAd(BannerView.this, activity, size, request);
            } else {    // Reached end of auto-fill
                // In LOADED state the ad is reported shown and the 30 second timer restarts; in
                // any other state the view is torn down and the error is forwarded.
                if (state == ViewState.LOADED) {
                    if (listener != null)
                        listener.onShown(error);
                    scheduleRefresh(computeRefreshInterval(BannerView.this));
                } else {
                    destroyOnUiThread(activity);
                    AdSdkFacade.notifyAdFailedToLoad(listener, error);
                }
            }
        }
    }

    /**
     * Also runs at the start of every load through LoadBannerTask. The state becomes DESTROYED
     * first, and any exception in the later steps is swallowed, so the state stays DESTROYED even
     * if some references were not cleared.
     */
    public static void destroy(BannerView self) {
        // Remove existing banner stuff
        self.state = ViewState.DESTROYED;
        try {
            self.removeAllViews();
            self.viewId = -1;
            // Cancel pending refresh task
            RefreshTask task = self.refreshTask;
            if (task != null) {
                if (task.handler != null)
                    task.handler.removeCallbacksAndMessages(null);
                task.handler = null;
                // shownAt is reset only when a refresh task existed.
                self.shownAt = 0;
                task.activity = null;
                task.listener = null;
            }
            self.refreshTask = null;
            self.pendingAd = null;
            self.loadedAd = null;
        } catch (Exception ignored) { }
    }

    /**
     * Start index 0 tries the adapters from the first one; an empty list fails at once with code
     * 100.
     */
    public static void loadAdapters(BannerView self, Activity activity, String placement, AdSize size, List<AdUnit> adapters, MediationListener listener) {
        // Fail when no adapters are left
        if (!adapters.isEmpty()) {
            self.adapterManager.load(activity, placement, 0, adapters,
                    new AdapterCallback(self, listener, size, activity));
        } else {
            AdSdkFacade.notifyAdFailedToLoad(listener, new AdError(100, "No Adapters Available"));
        }
    }

    /**
     * Called from onClosed while auto-fill items remain. When none is left, the failure goes to
     * the caller's listener, unwrapping a RefreshTask so the error bypasses the refresh cycle; it
     * uses code 130.
     */
    public static void requestAd(BannerView self, Activity activity, AdSize size, AdEntry request) {
        // End of auto-fill reached
        if (request.nextUnusedItem() == null) {
            MediationListener listener = request.source;
            if (request.source instanceof RefreshTask) {
                listener = ((RefreshTask)request.source).listener;
            }
            AdSdkFacade.notifyAdFailedToLoad(listener, request.buildTrack(130,
                    "Network(s) failed to load ad"));
        } else {
            // Try this ad request
            self.loadedAd = AdSdkFacade.getClient().findAd(AdRequestFactory.create(null));
            UiExecutor.getInstance().execute(activity, new AdRequestTask(self, request, activity, size));
        }
    }

    /**
     * Always 30000 ms.
     */
    public static long computeRefreshInterval(BannerView self) {
        return self.getRefreshInterval();
    }

    private long getRefreshInterval() {
        return 30 * 1000;
    }

    public List<AdUnit> buildAdapterList(Activity activity, AdSize size) {
        ConfigManager ads = AdSdkFacade.getClient();
        List<AdUnit> adapters = new ArrayList<>();
        // Takes the listener manager's ads for 0, in their order; a null entry throws
        // NullPointerException.
        List<AdUnit> fixed = ads.listenerManager.getAds(activity, 0);
        for (AdUnit unit : fixed) {
            Objects.requireNonNull(unit);
            adapters.add(unit);
        }
        return adapters;
    }

    // Pre-load the next ad for display
    public void load(Activity activity, String placement, AdSize size,
                      List<AdUnit> adapters, MediationListener listener) {
        if (activity == null) return;
        // Only a load already in progress is ignored; EMPTY, LOADED and DESTROYED all restart
        // loading.
        if (state == ViewState.LOADING) return;
        requestId = UUID.randomUUID().toString();
        this.size = size;
        // The reset and the adapter load happen later, when the UI executor runs the task.
        UiExecutor.getInstance().execute(activity, new LoadBannerTask(this, activity, size, listener, placement, adapters));
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Timing is tracked only while an ad is LOADED and a refresh task exists.
        if (state == ViewState.LOADED && refreshTask != null) {
            final long now = new Date().getTime();
            if (visibility == View.VISIBLE) {
                // A shownAt of -1 is replaced with the current time; a shownAt of 0 makes the
                // reschedule below be skipped.
                if (shownAt == -1)
                    shownAt = now;
                // Returning from a pause adds its length to totalPaused; becoming visible with no
                // recorded pause resets the total to 0.
                if (pauseStart != 0) {
                    long pauseTime = now - pauseStart;
                    pauseStart = 0;
                    totalPaused += pauseTime;
                } else
                    totalPaused = 0L;
            } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
                // Only a change away from VISIBLE starts a pause, so repeated hide events keep the
                // first start time.
                if (lastVisibility == View.VISIBLE) {
                    pauseStart = now;
                }
            }

            // Update refresh timer count according to time already shown
            RefreshTask task = refreshTask;
            // Every change cancels the pending tick; a new one is posted only when visible.
            task.handler.removeCallbacksAndMessages(null);
            if (visibility == View.VISIBLE) {
                if (shownAt != 0) {
                    // Remaining time = 30000 - (now - (shownAt + totalPaused)). Example: shown at
                    // 0, paused 5000 ms, now 20000 gives 30000 - 15000 = 15000 ms; a negative
                    // result runs the tick at once.
                    long interval = computeRefreshInterval(this) - (new Date().getTime() - (shownAt + totalPaused));
                    task.scheduleRefresh(interval);
                }
            }
        }
        // Recorded on every call, including ones skipped above, so the next pause check compares
        // against the latest value.
        lastVisibility = visibility;
    }

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroyOnUiThread(Context context) {
        UiExecutor.getInstance().execute(context, new Runnable() {
            @Override
            public void run() {
                destroy(BannerView.this);
            }
        });
    }

    public void loadBanner(Activity activity, String placement, AdSize size, MediationListener listener) {
        // The adapter list is built now, and LoadBannerTask uses this same list later.
        List<AdUnit> adapters = buildAdapterList(activity, size);
        load(activity, placement, size, adapters, listener);
    }

    public View getAdView() {
        // After destroy viewId is -1, and findViewById returns null for that id.
        return  findViewById(viewId);
    }

    public AdSize getSize() {
        return size;
    }

    // Forward visibility changes so the refresh timer pauses and resumes
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        onWindowVisibilityChanged(visibility);
    }
}
