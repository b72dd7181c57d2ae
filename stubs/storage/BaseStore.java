package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Tapdaq SDK's storage base, which no registry serves: holds the SDK's
 * preferences file "TAPDAQ".
 */
public class BaseStore {
    public SharedPreferences preferences;

    public BaseStore(Context context) {
        preferences = context.getSharedPreferences("TAPDAQ", Context.MODE_PRIVATE);
    }
}
