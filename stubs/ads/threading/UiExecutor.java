package ads.threading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tapdaq SDK's UI-thread executor, which no registry serves: posts the task to
 * the main looper, so it runs after the caller's current work even on the main thread.
 */
public class UiExecutor {
    public static UiExecutor instance;

    public static synchronized UiExecutor getInstance() {
        if (instance == null) {
            instance = new UiExecutor();
        }
        return instance;
    }

    public void execute(Context context, Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
