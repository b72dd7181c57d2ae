package app.views;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A Popup that is displayed as a sub panel above other content
 */
public class OverlayPopup extends PopupWindow {

    /**
     * Returns a plain PopupWindow, not an OverlayPopup. The popup is returned even if the layout
     * type could not be set.
     */
    public static PopupWindow createPopup(Activity context, ViewGroup contentView, int width, int height) {
        final PopupWindow mPopUp = new PopupWindow(contentView, width, height);

        // The activity window's system UI visibility is copied onto the content view's.
        int flags = context.getWindow().getDecorView().getSystemUiVisibility();
        mPopUp.getContentView().setSystemUiVisibility(flags);

        // If any reflective step fails, the popup keeps its default window type.
        try {
            // hidden API, reached by reflection
            Method method = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", new Class[] { int.class });
            method.setAccessible(true);
            method.invoke(mPopUp, new Object[]{WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL});
        } catch (NoSuchMethodException e) {
            String.format("Unable to set popUpWindow window layout type: %s", e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            String.format("Unable to set popUpWindow window layout type: %s", e.getLocalizedMessage());
        } catch (InvocationTargetException e) {
            String.format("Unable to set popUpWindow window layout type: %s", e.getLocalizedMessage());
        }

        return mPopUp;
    }
}
