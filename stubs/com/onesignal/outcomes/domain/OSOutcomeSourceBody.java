// Stand-in for OneSignal's com.onesignal.outcomes.domain.OSOutcomeSourceBody (the OneSignal SDK is not
// served). Only the type is used (outcome.OutcomeSource).
package com.onesignal.outcomes.domain;

public class OSOutcomeSourceBody {
}
