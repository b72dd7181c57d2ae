package app.api.client;

/** Stand-in for play-services-base's API call holder (package-private, under a shrunk name): the call type ApiCallHandler runs. */
public final class ApiSupport {
    public abstract static class ApiCall<T> {
    }
}
