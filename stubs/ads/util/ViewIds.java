package ads.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Tapdaq SDK's view-id counter, which no registry serves.
 */
public class ViewIds {
    public static AtomicInteger nextId = new AtomicInteger(1);
}
