package com.alsadex.with.music.activitiess;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.manager.RatioDialogFragment;
import app.slideshow.render.ChooseAppOptionCallback;

/**
 * Opened by Main's "make slideshow": asks for the video ratio (square or portrait) in
 * RatioDialogFragment, whose Continue stores it as MyApplication.defaultOrientation and opens the
 * gallery (OpenGalleryAction).
 */
public class ChooseAppOptionActivity extends AppCompatActivity {
    public RatioDialogFragment ratioDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ratioDialog = new RatioDialogFragment(new ChooseAppOptionCallback(this));
        ratioDialog.show(getSupportFragmentManager(), "ratio");
    }
}
