package ads.events;

/**
 * Stand-in for the Tapdaq SDK's analytics event, which no registry serves: a name and its data.
 */
public class AdEvent {
    public String name;
    public Object data;

    public AdEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
