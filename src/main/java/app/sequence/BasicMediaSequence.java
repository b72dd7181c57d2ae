/*
 * Plain ad entry with no fields beyond AdEntry.
 */
package app.sequence;

public class BasicMediaSequence extends AdEntry {
}
