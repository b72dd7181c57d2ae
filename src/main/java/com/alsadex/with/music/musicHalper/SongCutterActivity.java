/*
 * Lets the user pick a stretch of a song and save it as its own file. Positions are pixel offsets
 * along the marker bar. positionToMillis turns them into milliseconds, using the duration the
 * MediaPlayer reports after prepare. maxPos is fixed from the bar's width on the first layout.
 * Marker callbacks and the play button change startPos, endPos and isPlaying, and each change ends
 * in updateDisplay, which redraws everything from those fields. While the song plays,
 * playbackCheck polls the player and pauses at the end marker. saveCut runs FFmpeg on a worker
 * thread and posts the outcome back to the UI thread.
 */
package com.alsadex.with.music.musicHalper;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.MusicData;
import com.alsadex.with.music.photoanimation.R;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;
import java.util.Locale;

import base.BaseActivity;
import cn.jzvd.JZUtils;

/**
 * Cuts a song: two CutterMarkerView markers over the song's bar pick the start and the end (one
 * position unit is one pixel of the bar, 0..maxPos is the whole song), play/pause plays the part
 * between them, and save trims it with FFmpeg into tempAudioDir and makes it the selected music.
 * Extras: "pos" is the song's path, "name" its title; the result carries "result" and "title".
 */
public class SongCutterActivity extends BaseActivity implements CutterMarkerView.MarkerListener {
    public CutterMarkerView startMarker;
    public CutterMarkerView endMarker;
    public FrameLayout markerArea;
    public View selectionView;
    public TextView startTimeText;
    public TextView endTimeText;
    public ImageView btnPlay;
    public TextView btnSave;
    public MediaPlayer player;
    public Handler handler = new Handler(Looper.getMainLooper());
    public String songPath;
    public String songName;
    /**
     * Stays 0 when the song cannot be prepared, so every position then maps to 0 ms.
     */
    public int durationMs;

    public boolean keyDown;
    public boolean isPlaying;
    public boolean touchDragging;
    public int startPos;
    public int endPos;
    public int maxPos;
    public float touchStartX;
    public float touchInitialStartPos;
    public float touchInitialEndPos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_cutter);
        songPath = getIntent().getStringExtra("pos");
        songName = getIntent().getStringExtra("name");

        ((TextView) findViewById(R.id.txtSongName)).setText(songName);
        markerArea = findViewById(R.id.markerArea);
        selectionView = findViewById(R.id.selectionView);
        startMarker = findViewById(R.id.startMarker);
        endMarker = findViewById(R.id.endMarker);
        startTimeText = findViewById(R.id.txtStartTime);
        endTimeText = findViewById(R.id.txtEndTime);
        btnPlay = findViewById(R.id.btnPlay);
        btnSave = findViewById(R.id.btnSave);
        startMarker.setListener(this);
        endMarker.setListener(this);

        player = new MediaPlayer();
        // prepare() is synchronous, so the duration is known before the layout listener runs.
        try {
            player.setDataSource(songPath);
            player.prepare();
            durationMs = player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Cannot play this song", Toast.LENGTH_SHORT).show();
        }

        // The markers span the bar once it has a width: start at 0, end at the song's end.
        markerArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The marker's own width is taken off so a marker at maxPos still lies inside the
                // bar. For example, a 700 px bar with 40 px markers gives maxPos 660.
                int width = markerArea.getWidth() - startMarker.getWidth();
                // The maxPos == 0 test makes this run only once, so later layouts (such as the one
                // caused by updateDisplay resizing the selection) leave the positions alone.
                if (maxPos == 0 && width > 0) {
                    maxPos = width;
                    startPos = 0;
                    endPos = maxPos;
                    updateDisplay();
                }
            }
        });

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCut();
            }
        });
    }

    /**
     * Keeps a position within 0..maxPos: with maxPos 660, -12 becomes 0 and 700 becomes 660.
     */
    public int clampPosition(int pos) {
        if (pos < 0) {
            return 0;
        }
        return pos > maxPos ? maxPos : pos;
    }

    public long positionToMillis(int pos) {
        // Scales linearly and returns 0 before maxPos is known. The product is taken as a long so
        // it cannot overflow int: with maxPos 660 and a 180000 ms song, position 165 gives 165 *
        // 180000 / 660 = 45000 ms.
        return maxPos == 0 ? 0 : (long) pos * durationMs / maxPos;
    }

    public void onStartMarkerMoved() {
        // Playing on from the new start keeps what is heard inside the markers.
        if (isPlaying) {
            player.seekTo((int) positionToMillis(startPos));
        }
        updateDisplay();
    }

    public void onEndMarkerMoved() {
        // No seek is needed here; playbackCheck compares against the new endPos on its next tick.
        updateDisplay();
    }

    public void onMarkerFocused(CutterMarkerView marker) {
        keyDown = false;
        updateDisplay();
    }

    public void updateDisplay() {
        startMarker.setTranslationX(startPos);
        endMarker.setTranslationX(endPos);
        // Half a marker's width is added so the selection starts at the start marker's centre.
        // With 40 px markers, startPos 100 and endPos 400, it begins at x 120 and is 300 px wide.
        int half = startMarker.getWidth() / 2;
        selectionView.setTranslationX(startPos + half);
        ViewGroup.LayoutParams params = selectionView.getLayoutParams();
        params.width = endPos - startPos;
        selectionView.setLayoutParams(params);
        startTimeText.setText(JZUtils.stringForTime(positionToMillis(startPos)));
        endTimeText.setText(JZUtils.stringForTime(positionToMillis(endPos)));
        btnPlay.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void startPlayback() {
        try {
            // Playback always begins at the start marker, not where it was last paused.
            player.seekTo((int) positionToMillis(startPos));
            player.start();
        } catch (IllegalStateException e) {
            // If the player refuses, isPlaying stays false and no check is scheduled.
            e.printStackTrace();
            return;
        }
        isPlaying = true;
        handler.post(playbackCheck);
        updateDisplay();
    }

    /**
     * Stops the playback when it reaches the end marker.
     */
    public final Runnable playbackCheck = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when playback paused stops here instead of
            // rescheduling itself.
            if (!isPlaying) {
                return;
            }
            // The end is checked only every 100 ms, so playback can run up to about that long past
            // the end marker.
            if (player.getCurrentPosition() >= positionToMillis(endPos)) {
                pausePlayback();
                return;
            }
            handler.postDelayed(this, 100);
        }
    };

    public void pausePlayback() {
        // The player is paused only when it reports playing, but the flag and the polling loop are
        // reset in every case.
        if (player.isPlaying()) {
            player.pause();
        }
        isPlaying = false;
        handler.removeCallbacks(playbackCheck);
        updateDisplay();
    }

    /**
     * Trims the song between the markers (stream copy, no re-encoding) into tempAudioDir on a
     * background thread; on success it becomes the selected music and the screen returns.
     */
    public void saveCut() {
        if (isPlaying) {
            pausePlayback();
        }
        final long startMs = positionToMillis(startPos);
        final long lengthMs = positionToMillis(endPos) - startMs;
        // Markers at the same position give a length of 0, which is refused.
        if (lengthMs <= 0) {
            Toast.makeText(this, "Please select a part of the song", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled so a second tap cannot start another FFmpeg run on the same output file; it is
        // re-enabled only on failure.
        btnSave.setEnabled(false);
        // The output name is fixed, so each cut replaces the previous one; "-y" lets FFmpeg
        // overwrite it.
        final File output = new File(MyApplication.instance.tempAudioDir, "cut_music.mp3");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // "-ss" before "-i" seeks in the input, "-t" limits the length, "-vn" drops any
                // picture or video stream, and "-acodec copy" keeps the audio as it is. A return
                // code of 0 means success.
                final int rc = FFmpeg.execute(new String[]{"-y", "-ss", seconds(startMs), "-i", songPath,
                        "-t", seconds(lengthMs), "-vn", "-acodec", "copy", output.getAbsolutePath()});
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rc != 0) {
                            btnSave.setEnabled(true);
                            Toast.makeText(SongCutterActivity.this, "Cannot cut this song", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        MusicData music = new MusicData();
                        music.path = output.getAbsolutePath();
                        // This is the duration of the cut, not of the whole song.
                        music.duration = lengthMs;
                        MyApplication.instance.selectedMusic = music;
                        MyApplication.instance.musicSelected = true;
                        Intent data = new Intent();
                        data.putExtra("result", true);
                        data.putExtra("title", songName);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Formats milliseconds as seconds with three decimals, so 1500 becomes "1.500". Locale.US
     * keeps a decimal point where some locales would write a comma.
     */
    static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPlaying) {
            pausePlayback();
        }
    }

    @Override
    public void onDestroy() {
        // The loop is removed before release so that a pending tick never touches a released
        // player.
        handler.removeCallbacks(playbackCheck);
        player.release();
        super.onDestroy();
    }
}
