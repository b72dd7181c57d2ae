/*
 * Wraps the given content resolver in an AsyncQueryHandler, which runs its queries on a worker
 * thread.
 */
package app.badge;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

public class BadgeQueryHandler extends AsyncQueryHandler {

    public BadgeQueryHandler(SonyHomeBadger badger, ContentResolver resolver) {
        super(resolver);
    }
}
