/*
 * Ad entry that also carries an ad size and a tag.
 */
package app.sequence;

import ads.size.AdSize;

public class ExtendedMediaSequence extends AdEntry {

    public AdSize style;
    public String tag;

}
