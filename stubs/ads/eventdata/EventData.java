package ads.eventdata;

import app.sequence.AdEntry;

/**
 * Stand-in for the Tapdaq SDK's ad-request event data, which no registry serves: the request and
 * the shared default data.
 */
public class EventData {
    public AdEntry request;
    public Object data;

    public EventData(AdEntry request, Object data) {
        this.request = request;
        this.data = data;
    }
}
