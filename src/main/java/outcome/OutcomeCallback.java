/*
 * One-method contract for sending a named outcome with a count, OneSignal outcome parameters and a
 * response handler.
 */
package outcome;

import com.onesignal.OneSignalApiResponseHandler;
import com.onesignal.outcomes.domain.OSOutcomeEventParams;

/**
 * Outcome event callback
 */
public interface OutcomeCallback {
    void sendOutcome(String name, int newCount, OSOutcomeEventParams outcomeParams, OneSignalApiResponseHandler event);
}
