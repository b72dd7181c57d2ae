package com.arthenica.mobileffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FFmpegTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void noCallback() {
        Config.enableStatisticsCallback(null);
    }

    @Test
    public void runsTheCommandAndReportsTimeAndSize() {
        List<Statistics> reports = new ArrayList<>();
        Config.enableStatisticsCallback(reports::add);
        File mp3 = new File(folder.getRoot(), "silence.mp3");

        int rc = FFmpeg.execute("-y -f lavfi -i anullsrc=r=44100:cl=mono -t 1 " + mp3.getAbsolutePath());

        assertEquals(0, rc);
        assertTrue(mp3.length() > 0);
        Statistics last = reports.get(reports.size() - 1);
        assertTrue(last.getTime() >= 1000);
        assertTrue(last.getSize() > 0);
    }

    @Test
    public void aFailingCommandGivesFfmpegsExitCode() {
        assertNotEquals(0, FFmpeg.execute(new String[] {"-i", new File(folder.getRoot(), "none.mp3").getPath(), "out.mp3"}));
    }
}
