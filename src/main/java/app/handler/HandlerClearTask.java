/*
 * Runnable that, when run, removes the held handler's pending callbacks and messages for a null
 * token.
 */
package app.handler;

public class HandlerClearTask implements Runnable {

    public final HandlerHolder holder;

    @Override
    public void run() {
        holder.handler.removeCallbacksAndMessages(null);
    }

    public HandlerClearTask(HandlerHolder handlerHolder) {
        this.holder = handlerHolder;
    }
}
