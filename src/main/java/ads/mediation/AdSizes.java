package ads.mediation;

public class AdSizes {
    /**
     * Every custom size carries the name "custom", whatever its dimensions.
     */
    public static banner.AdSize custom(int width, int height) {
        return new banner.AdSize(width, height, "custom");
    }

    public static banner.AdSize MEDIUM = new banner.AdSize(300, 250, "medium");
    public static banner.AdSize LEADERBOARD = new banner.AdSize(728, 90, "leaderboard");
    /**
     * A width of -1 marks a width that is not fixed.
     */
    public static banner.AdSize SMART = new banner.AdSize(-1, 50, "smart");
    public static banner.AdSize STANDARD = new banner.AdSize(320, 50, "standard");
    public static banner.AdSize LARGE = new banner.AdSize(320, 100, "large");
    public static banner.AdSize FULL = new banner.AdSize(468, 60, "full");

    /**
     * Matching ignores case. A null or unknown name returns a new custom(-1, -1) on each call, not
     * a shared constant.
     */
    public static banner.AdSize fromName(String name) {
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
        return custom(-1, -1);
    }
}
