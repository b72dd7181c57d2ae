/*
 * Holds a direct and an indirect OneSignal outcome source body in public, mutable fields.
 */
package outcome;

import com.onesignal.outcomes.domain.OSOutcomeSourceBody;

public final class OutcomeSource {

    public OSOutcomeSourceBody directBody;
    public OSOutcomeSourceBody indirectBody;

    public OutcomeSource(OSOutcomeSourceBody directBody, OSOutcomeSourceBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public final String toString() {
        // Yields OSOutcomeSource{directBody=..., indirectBody=...}. Each body prints through its
        // own toString, or as null when unset.
        StringBuilder stringBuilder = new StringBuilder("OSOutcomeSource{directBody=");
        stringBuilder.append(this.directBody);
        stringBuilder.append(", indirectBody=");
        stringBuilder.append(this.indirectBody);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
