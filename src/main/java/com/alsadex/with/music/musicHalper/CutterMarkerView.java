/*
 * Serves as a focusable image handle for the song cutter's start or end point, and moves the
 * selection by writing straight into the SongCutterActivity set as its listener. Touch drags and
 * D-pad left and right presses change that activity's startPos and endPos, then call
 * onStartMarkerMoved or onEndMarkerMoved and updateDisplay. The view compares itself with the
 * activity's startMarker and endMarker to learn its role: the start marker shifts the whole
 * selection, while the end marker moves the end alone, except when a left press finds the end
 * equal to the start. Drag state lives in the activity's touchDragging, touchStartX and
 * touchInitial fields, which ACTION_DOWN sets and ACTION_MOVE reads.
 */
package com.alsadex.with.music.musicHalper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alsadex.with.music.photoanimation.R;

import java.util.Objects;
import java.util.Vector;

import androidx.appcompat.widget.AppCompatImageView;


public class CutterMarkerView extends AppCompatImageView {
    /**
     * Counts onKeyDown calls since the last onKeyUp and sets the nudge step.
     */
    public int keyRepeatCount;
    /**
     * Every use casts this field to SongCutterActivity, so any listener must be that activity.
     */
    public MarkerListener listener;
    /**
     * This is what getId returns; it is -1 until setMarkerId is called.
     */
    public int markerId;

    /**
     * It declares no callbacks, so all communication goes through the cast to SongCutterActivity.
     */
    public interface MarkerListener {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.listener != null) {
            Objects.requireNonNull((SongCutterActivity) this.listener);
        }
    }

    public CutterMarkerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.markerId = -1;
        // Focusability lets the view take focus, receive D-pad key events and report focus
        // changes.
        setFocusable(true);
        Resources resources = getResources();
        Vector vector = new Vector();
        for (int i = 0; i < 2; i++) {
            MarkerBitmap markerBitmap = new MarkerBitmap();
            markerBitmap.setBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.gruodummy), 100, 100, false));
            vector.add(markerBitmap);
        }
        this.keyRepeatCount = 0;
        // The key and focus handlers do nothing of their own until setListener replaces this null.
        this.listener = null;
    }

    /**
     * The step is sqrt(repeat/2 + 1), counted after the increment. Repeats 1 to 5 give 1, 6 to 15
     * give 2, and 16 give 3.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The step grows while the key keeps repeating
        int sqrt = (int) Math.sqrt((double) ((++this.keyRepeatCount / 2) + 1));
        // Without a listener, every key falls through to the default handling.
        if (this.listener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                SongCutterActivity songCutterActivity = (SongCutterActivity) this.listener;
                songCutterActivity.keyDown = true;
                // The start moves left by the step, and the end moves by the start's actual change
                // after clamping, so the length holds: start 10 and end 50 with step 3 become 7
                // and 47.
                if (this == songCutterActivity.startMarker) {
                    int oldStart = songCutterActivity.startPos;
                    songCutterActivity.startPos = songCutterActivity.clampPosition(oldStart - sqrt);
                    int delta = songCutterActivity.startPos - oldStart;
                    int oldEnd = songCutterActivity.endPos;
                    songCutterActivity.endPos = songCutterActivity.clampPosition(oldEnd + delta);
                    songCutterActivity.onStartMarkerMoved();
                }
                if (this == songCutterActivity.endMarker) {
                    int newPos;
                    // When the end sits on the start, the start moves left first and the end
                    // follows to the same spot, so the two stay equal.
                    if (songCutterActivity.endPos == songCutterActivity.startPos) {
                        newPos = songCutterActivity.clampPosition(songCutterActivity.startPos - sqrt);
                        songCutterActivity.startPos = newPos;
                    } else {
                        newPos = songCutterActivity.clampPosition(songCutterActivity.endPos - sqrt);
                    }
                    songCutterActivity.endPos = newPos;
                    songCutterActivity.onEndMarkerMoved();
                }
                // Every left press redraws and returns true, so the event is consumed.
                songCutterActivity.updateDisplay();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                SongCutterActivity songCutterActivity = (SongCutterActivity) this.listener;
                songCutterActivity.keyDown = true;
                if (this == songCutterActivity.startMarker) {
                    int oldStart = songCutterActivity.startPos;
                    // A rightward move needs only the upper cap at maxPos: with start 95, end 98,
                    // maxPos 100 and step 3, the start becomes 98, the end 101 capped to 100, and
                    // the length shrinks from 3 to 2.
                    songCutterActivity.startPos = sqrt + oldStart;
                    if (songCutterActivity.startPos > songCutterActivity.maxPos) {
                        songCutterActivity.startPos = songCutterActivity.maxPos;
                    }
                    int delta = songCutterActivity.startPos - oldStart;
                    int oldEnd = songCutterActivity.endPos;
                    songCutterActivity.endPos = oldEnd + delta;
                    if (songCutterActivity.endPos > songCutterActivity.maxPos) {
                        songCutterActivity.endPos = songCutterActivity.maxPos;
                    }
                    songCutterActivity.onStartMarkerMoved();
                }
                if (this == songCutterActivity.endMarker) {
                    // The end marker moves right alone, and maxPos caps it.
                    songCutterActivity.endPos += sqrt;
                    if (songCutterActivity.endPos > songCutterActivity.maxPos) {
                        songCutterActivity.endPos = songCutterActivity.maxPos;
                    }
                    songCutterActivity.onEndMarkerMoved();
                }
                songCutterActivity.updateDisplay();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // The centre key is consumed without moving anything.
                Objects.requireNonNull((SongCutterActivity) this.listener);
                return true;
            }
        }
        // Keys other than left, right and centre are passed to the default handling.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The touch branches read the listener without a null check, so setListener must run
        // before any touch arrives.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taking focus here routes later D-pad keys to this marker and triggers
                // onFocusChanged.
                requestFocus();
                SongCutterActivity songCutterActivity = (SongCutterActivity) this.listener;
                if (songCutterActivity.isPlaying) {
                    songCutterActivity.pausePlayback();
                }
                songCutterActivity.touchDragging = true;
                // Moves are measured from these anchors rather than from the previous event, so
                // truncating to int never builds up across events.
                songCutterActivity.touchStartX = motionEvent.getRawX();
                songCutterActivity.touchInitialStartPos = (float) songCutterActivity.startPos;
                songCutterActivity.touchInitialEndPos = (float) songCutterActivity.endPos;
                break;
            case MotionEvent.ACTION_UP:
                SongCutterActivity releasedActivity = (SongCutterActivity) this.listener;
                releasedActivity.touchDragging = false;
                // Releasing the marker reports the move to whichever handler matches its role.
                if (this == releasedActivity.startMarker) {
                    releasedActivity.onStartMarkerMoved();
                } else {
                    releasedActivity.onEndMarkerMoved();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                SongCutterActivity movedActivity = (SongCutterActivity) this.listener;
                // The offset is in screen pixels from getRawX, which does not depend on where this
                // view sits, and it is added directly to positions: a press at 200 with start 40
                // and end 90, then a move to 230, gives start 70 and end 120 before clamping.
                float rawX = motionEvent.getRawX() - movedActivity.touchStartX;
                if (this == movedActivity.startMarker) {
                    movedActivity.startPos = movedActivity.clampPosition((int) (movedActivity.touchInitialStartPos + rawX));
                    movedActivity.endPos = movedActivity.clampPosition((int) (movedActivity.touchInitialEndPos + rawX));
                } else {
                    movedActivity.endPos = movedActivity.clampPosition((int) (movedActivity.touchInitialEndPos + rawX));
                    // A dragged end can never settle below the start.
                    if (movedActivity.endPos < movedActivity.startPos) {
                        movedActivity.endPos = movedActivity.startPos;
                    }
                }
                movedActivity.updateDisplay();
            // ACTION_MOVE falls through into this empty default, which has no effect.
            default:
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Resetting here makes the next key press start again at step 1.
        this.keyRepeatCount = 0;
        if (this.listener != null) {
            SongCutterActivity songCutterActivity = (SongCutterActivity) this.listener;
            // The keyDown flag is cleared before the redraw, so updateDisplay sees the released
            // state.
            songCutterActivity.keyDown = false;
            songCutterActivity.updateDisplay();
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only gaining focus is reported, and the activity is told which marker now has it.
        if (gainFocus && this.listener != null) {
            ((SongCutterActivity) this.listener).onMarkerFocused(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public int getId() {
        // Returns markerId in place of the view id that setId would set.
        return this.markerId;
    }

    public void setListener(MarkerListener markerListener) {
        this.listener = markerListener;
    }

    public void setMarkerId(int markerId) {
        this.markerId = markerId;
    }
}
