/*
 * Immutable pair of a OneSignal influence channel and an influence id; the constructor takes the
 * id first.
 */
package outcome;

import com.onesignal.influence.domain.OSInfluenceChannel;

public class OutcomeInfluence {
    public final OSInfluenceChannel channel;
    public final String influenceId;

    public OutcomeInfluence(String influenceId, OSInfluenceChannel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
