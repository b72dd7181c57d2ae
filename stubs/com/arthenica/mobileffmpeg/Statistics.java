// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Statistics (not served; see FFmpeg): one
// progress report of the running command, as FFmpeg prints it (time=..., size=...).
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final long size;
    private final int time;

    Statistics(long size, int time) {
        this.size = size;
        this.time = time;
    }

    /** Bytes written to the output so far. */
    public long getSize() {
        return size;
    }

    /** Position reached in the output, in milliseconds. */
    public int getTime() {
        return time;
    }
}
