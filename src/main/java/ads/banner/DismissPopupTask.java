/*
 * Dismisses a popup when run; on API 22 and later it first checks isAttachedInDecor and returns
 * without dismissing when that is false.
 */
package ads.banner;

import android.os.Build;
import android.widget.PopupWindow;

/** Run on the UI thread to dismiss a popup */
public class DismissPopupTask implements Runnable {
    public final PopupWindow popup;

    public DismissPopupTask(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!popup.isAttachedInDecor())
                return;
        }
        popup.dismiss();
    }
}
