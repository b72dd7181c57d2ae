/*
 * Names six audio formats, AAC through FLAC, as enum constants.
 */
package com.alsadex.with.music.modelss;

public enum SongType {
    AAC,
    MP3,
    M4A,
    WMA,
    WAV,
    FLAC
}
