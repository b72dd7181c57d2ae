package s8;

/**
 * The outcome of a background save: error stays null when it worked.
 */
public class ProcessResult {
    /**
     * Set only when the save failed, to the exception that stopped it.
     */
    public Exception error;
}
