/*
 * Handler whose messages and posted runnables run on the given looper's thread.
 */
package base;

import android.os.Handler;
import android.os.Looper;

public class BaseHandler extends Handler {

    public BaseHandler(Looper looper) {
        super(looper);
    }
}
