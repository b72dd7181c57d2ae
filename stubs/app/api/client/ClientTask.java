package app.api.client;

/** Stand-in for play-services-base's client task (package-private, under a shrunk name): a task run for an API client. */
public abstract class ClientTask implements Runnable {
}
