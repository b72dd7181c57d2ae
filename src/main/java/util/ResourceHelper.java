package util;

import android.content.Context;
import android.view.View;

import java.util.regex.Pattern;

/**
 * Resource ids looked up by name, view ids made at run time, and the check on placement tags and
 * custom-data keys.
 */
public class ResourceHelper {
    /**
     * One or more characters, so the empty string fails; spaces, dots and non-ASCII letters are
     * refused.
     */
    public static final Pattern VALID_NAME = Pattern.compile("^[A-Za-z0-9_-]+$");

    /**
     * The id of the resource of the given type ("id", "layout", ...) and name in the app's package,
     * or 0 when there is none.
     */
    public static int getIdentifier(Context context, String type, String name) {
        // Resolves by name at run time, so a misspelt type or name also gives 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    /**
     * Ids from View.generateViewId don't clash with the ids generated into R.
     */
    public static int generateViewId() {
        return View.generateViewId();
    }

    /**
     * A placement tag is valid when it is non-empty and made of letters, digits, '_' and '-'.
     */
    public static boolean isValidTag(String tag) {
        // Null is invalid; matches needs the whole string to fit.
        return tag != null && VALID_NAME.matcher(tag).matches();
    }

    /**
     * A custom-data key follows the same rule as a placement tag.
     */
    public static boolean isValidKey(String key) {
        return isValidTag(key);
    }
}
