package tracking;

/**
 * Stand-in for the Tapdaq SDK's waterfall entry of an ad request, which no registry serves; it
 * carries nothing.
 */
public class SequenceEntry {
}
