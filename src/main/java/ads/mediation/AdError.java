/*
 * Describes an ad error as a numeric code and message with nested child errors grouped by string
 * key, and renders the whole tree as JSON through Gson.
 */
package ads.mediation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.util.Log;

import com.google.gson.Gson;

public class AdError {
    public Map<String, List<AdError>> children;
    public int code;
    public String message;

    public AdError() {
        this.children = new HashMap();
        this.code = -1;
        this.message = "Unknown Error";
    }

    public AdError(int code, String message) {
        this.children = new HashMap();
        this.code = code;
        this.message = message;
    }

    /**
     * Copies any existing list for the key into a new ArrayList, appends the child and stores the
     * new list, so duplicate children are kept and a null entry under the key becomes a
     * one-element list.
     */
    public void addChild(String key, AdError child) {
        ArrayList arrayList = new ArrayList();
        if (this.children.containsKey(key) && this.children.get(key) != null) {
            List list = this.children.get(key);
            if (list != null) {
                arrayList.addAll(list);
            }
        }
        arrayList.add(child);
        this.children.put(key, arrayList);
    }

    /**
     * Logs the given error under the tag.
     */
    public void log(String tag, AdError error) {
        Log.w(tag, error.toString());
    }

    /**
     * Gson serialises the public fields, including the children map, so nested child errors appear
     * inside the JSON.
     */
    public String toString() {
        return new Gson().toJson(this);
    }
}
