package com.alsadex.with.music.modelss;

public class DownloadsStickers {

    public String stickerUrl, stickerPath, stickerThumbnail, stickerName;
    public int stickerSize;

    public DownloadsStickers() {
    }

    /**
     * Spaces are stripped from the name, for example "Gold Frame" becomes "GoldFrame"; tabs and
     * other whitespace stay. A null name throws NullPointerException.
     */
    public DownloadsStickers(String name, String url, String thumbnail, int size, String path) {
        this.stickerName = name.replace(" ", "");
        this.stickerUrl = url;
        this.stickerThumbnail = thumbnail;
        this.stickerSize = size;
        this.stickerPath = path;


    }
}
