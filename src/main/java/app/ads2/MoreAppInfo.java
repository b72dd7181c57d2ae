/*
 * Holds the five strings of one promoted app exactly as passed to the constructor, in the same
 * order; nothing is checked, parsed or copied.
 */
package app.ads2;

/**
 * One cross-promotion app from the server's MORE_APP list.
 */
public class MoreAppInfo {
    public String appId;
    public String appName;
    public String packageName;
    public String logo;
    public String status;

    public MoreAppInfo(String appId, String appName, String packageName, String logo, String status) {
        this.appId = appId;
        this.appName = appName;
        this.packageName = packageName;
        this.logo = logo;
        this.status = status;
    }
}
