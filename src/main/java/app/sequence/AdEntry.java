/*
 * One ad request's state: its configuration, the candidate AdStatus items tried in list order, and
 * the one currently in use. It can also combine the errors collected from those items into a
 * single error tree.
 */
package app.sequence;

import ads.mediation.AdError;
import ads.mediation.AdUnit;
import tracking.AdStatus;
import tracking.SequenceEntry;
import mediation.MediationListener;

import java.util.List;

public class AdEntry {

    public AdUnit config;
    public String path;
    public AdStatus current;

    public List<AdStatus> items;
    public List<SequenceEntry> entries;

    public MediationListener source;
    public int count;
    public String label;
    public Long duration;
    // Ad type of the request and its key in the ad unit's loaded ads
    public int adType;
    public String key;

    /**
     * Creates a root AdError from the code and message, then adds every item's non-null error as a
     * child with a null key. Items with no error are skipped.
     */
    public AdError buildTrack(int errorCode, String message) {
        AdError root = new AdError(errorCode, message);
        for (AdStatus tracker : items) {
            AdError child = tracker.error;
            if (child != null) {
                root.addChild(null, child);
            }
        }
        return root;
    }

    /**
     * Returns the first item not yet used, marks it used and makes it current. Each item is handed
     * out at most once, and null means all are used.
     */
    public AdStatus nextUnusedItem() {
        for (AdStatus item : items) {
            if (!item.used) {
                this.current = item;
                item.used = true;
                return item;
            }
        }
        return null;
    }
}
