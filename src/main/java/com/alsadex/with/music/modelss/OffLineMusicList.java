package com.alsadex.with.music.modelss;

/**
 * A song found on the device: its path, its formatted duration and its file size in bytes.
 */
public class OffLineMusicList {

    public String path, duration;
    public int size;

}
