// Stand-in for OneSignal's bundled ShortcutBadger class com.onesignal.shortcutbadger.impl.SonyHomeBadger
// (the OneSignal SDK is not served). Only the type is used (app.badge.BadgeQueryHandler); it badges nothing.
package com.onesignal.shortcutbadger.impl;

public class SonyHomeBadger {
}
