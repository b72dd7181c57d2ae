package outcome;

import h7.b_2;

/**
 * Pairs an influence id with the channel it came through; both fields are fixed at construction.
 */
public class OutcomeInfluence {
    public final b_2 channel;
    public final String influenceId;

    public OutcomeInfluence(String influenceId, b_2 channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
