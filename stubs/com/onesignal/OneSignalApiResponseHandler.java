// Stand-in for OneSignal's com.onesignal.OneSignalApiResponseHandler (the OneSignal SDK is not served).
// Only the type is used (outcome.OutcomeCallback).
package com.onesignal;

public interface OneSignalApiResponseHandler {
}
