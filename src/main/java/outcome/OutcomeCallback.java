package outcome;

import e7.u3_2;

/**
 * Outcome event callback
 */
public interface OutcomeCallback {
    /**
     * Reports an outcome by name with its updated count, its parameters and the related event.
     */
    void sendOutcome(String name, int newCount, OutcomeParams outcomeParams, u3_2 event);
}
