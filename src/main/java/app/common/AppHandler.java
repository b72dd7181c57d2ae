/*
 * A Handler subclass that adds no behaviour of its own.
 */
package app.common;

import android.os.Handler;

public class AppHandler extends Handler {
}
