package eventdata;

/**
 * Stand-in for the Tapdaq SDK's adapter event parameters, which no registry serves: network name,
 * source, extra data and a time in ms.
 */
public class EventParams {
    public String network;
    public Object source;
    public Object extra;
    public Long value;

    public EventParams(String network, Object source, Object extra, Long value) {
        this.network = network;
        this.source = source;
        this.extra = extra;
        this.value = value;
    }
}
