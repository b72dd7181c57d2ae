/*
 * Holds one audio file's path along with its duration as a long.
 */
package com.alsadex.with.music.modelss;

public class MusicData {
    public long duration;
    public String path;

}
