package com.alsadex.with.music.modelss;

/**
 * Position defaults to 0 until set, so an unset entry reads as the first item.
 */
public class OffLineMusicList {

    public String title, filePath;
    public int position;

}
