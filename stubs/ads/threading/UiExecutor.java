package ads.threading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tapdaq SDK's UI-thread executor, which no registry serves: runs the task at
 * once when called on the main thread, else posts it to the main looper.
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
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
