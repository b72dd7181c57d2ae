package outcome;

/**
 * Holds the direct and indirect outcome bodies; either may be null, and both stay reassignable
 * after construction.
 */
public final class OutcomeSource {

    public OutcomeBody directBody;
    public OutcomeBody indirectBody;

    public OutcomeSource(OutcomeBody directBody, OutcomeBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public final String toString() {
        // The label in the text differs from the class name, so log searches must use
        // "OSOutcomeSource".
        StringBuilder stringBuilder = new StringBuilder("OSOutcomeSource{directBody=");
        stringBuilder.append(this.directBody);
        stringBuilder.append(", indirectBody=");
        stringBuilder.append(this.indirectBody);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
