package ads.core;

/**
 * Stand-in for the Tapdaq SDK's ad request factory, which no registry serves: the request it makes
 * is the object it is given.
 */
public class AdRequestFactory {
    public static Object create(Object source) {
        return source;
    }
}
