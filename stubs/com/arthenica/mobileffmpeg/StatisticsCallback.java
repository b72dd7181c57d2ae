// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.StatisticsCallback (not served; see FFmpeg):
// receives the progress of the running FFmpeg command.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
