// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Config (not served; see FFmpeg): holds the
// statistics callback that FFmpeg.execute reports progress to.
package com.arthenica.mobileffmpeg;

public class Config {
    static StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        Config.statisticsCallback = statisticsCallback;
    }
}
