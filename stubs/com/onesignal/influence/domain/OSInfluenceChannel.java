// Stand-in for OneSignal's com.onesignal.influence.domain.OSInfluenceChannel (the OneSignal SDK is not
// served). Only the type is used (outcome.OutcomeInfluence).
package com.onesignal.influence.domain;

public enum OSInfluenceChannel {
}
