package app.ads;

import android.content.Context;

import e7.m3_2;

public class ContextHolder implements m3_2.u_2 {
    public String tag = ContextHolder.class.getSimpleName();
    public Context context;
    /**
     * Keeps the given context; the built string is not stored.
     */
    public ContextHolder(Context context) {
        String s="context :: "+context;
        this.context = context;
    }
}
