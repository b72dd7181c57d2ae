package payloads;

/**
 * Stand-in for the Tapdaq SDK's app-update event payload, which no registry serves: the previous
 * app version and the plugin tools.
 */
public class EventPayload {
    public String previousVersion;
    public String pluginTools;

    public EventPayload(String previousVersion, String pluginTools) {
        this.previousVersion = previousVersion;
        this.pluginTools = pluginTools;
    }
}
