// Stand-in for OneSignal's com.onesignal.outcomes.domain.OSOutcomeEventParams (the OneSignal SDK is not
// served). Only the type is used (outcome.OutcomeCallback).
package com.onesignal.outcomes.domain;

public class OSOutcomeEventParams {
}
