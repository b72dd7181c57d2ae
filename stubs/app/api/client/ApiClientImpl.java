package app.api.client;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for play-services-base's GoogleApiClient implementation (package-private, under a shrunk
 * name): its lock and the resume/reconnect hooks that ClientHandler and ReconnectTask call. No client
 * connects here: stopResuming answers false, reconnect and resume do nothing.
 */
public final class ApiClientImpl {
    public final Lock lock = new ReentrantLock();

    public boolean stopResuming() {
        return false;
    }

    public void reconnect() {
    }

    public static void resume(ApiClientImpl client) {
    }
}
