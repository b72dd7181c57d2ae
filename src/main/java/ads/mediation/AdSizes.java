/*
 * Provides fixed banner ad sizes as width, height and name, and maps a size name to one of them
 * without regard to case, falling back to a custom size.
 */
package ads.mediation;

import ads.size.AdSize;

public class AdSizes {
    /**
     * Each call builds a new size tagged "custom", unlike the shared constants below.
     */
    public static AdSize custom(int width, int height) {
        return new AdSize(width, height, "custom");
    }

    public static AdSize MEDIUM = new AdSize(300, 250, "medium");
    public static AdSize LEADERBOARD = new AdSize(728, 90, "leaderboard");
    public static AdSize SMART = new AdSize(-1, 50, "smart");
    public static AdSize STANDARD = new AdSize(320, 50, "standard");
    public static AdSize LARGE = new AdSize(320, 100, "large");
    public static AdSize FULL = new AdSize(468, 60, "full");

    /**
     * Matching ignores case, so "Medium" returns the shared MEDIUM instance.
     */
    public static AdSize fromName(String name) {
        if (name != null) {
            if (name.equalsIgnoreCase("standard")) {
                return STANDARD;
            }
            if (name.equalsIgnoreCase("medium")) {
                return MEDIUM;
            }
            if (name.equalsIgnoreCase("large")) {
                return LARGE;
            }
            if (name.equalsIgnoreCase("full")) {
                return FULL;
            }
            if (name.equalsIgnoreCase("leaderboard")) {
                return LEADERBOARD;
            }
            if (name.equalsIgnoreCase("smart")) {
                return SMART;
            }
        }
        // A null or unrecognised name gives a new custom size of -1 by -1 on every call, never
        // null.
        return custom(-1, -1);
    }
}
