// Stand-in for OneSignal (com.onesignal:OneSignal is not served): setAppId only; no push service is started.
package com.onesignal;

public class OneSignal {
    public static void setAppId(String appId) {
    }
}
