/*
 * A mutable pair of a token and an AppHandler; HandlerClearTask reads its handler.
 */
package app.handler;

import app.common.AppHandler;

public class HandlerHolder {
    public Long token;
    public AppHandler handler;
}
