package com.alsadex.with.music.activitiess;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.alsadex.with.music.photoanimation.R;

import app.manager.RatioDialogFragment;
import app.slideshow.render.ChooseAppOptionCallback;

/**
 * Opened by Main's "make slideshow", and kept under the screens it opens. The slideshow option asks
 * for the video ratio (square or portrait) in RatioDialogFragment, whose Continue stores it as
 * MyApplication.defaultOrientation and opens the gallery (OpenGalleryAction). The single-photo
 * option picks one photo with the system's picker and crops it for the single-photo video.
 */
public class ChooseAppOptionActivity extends AppCompatActivity {
    public static final int PICK_PHOTO = 1;
    public RatioDialogFragment ratioDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_app_option);
        findViewById(R.id.txtSlideshow).setOnClickListener(v -> {
            // A new dialog is built on every tap, each with its own callback bound to this screen.
            ratioDialog = new RatioDialogFragment(new ChooseAppOptionCallback(this));
            ratioDialog.show(getSupportFragmentManager(), "ratio");
        });
        findViewById(R.id.txtSinglePhoto).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO));
    }

    /**
     * A picked photo's file path is read from the media store's _data column, as the gallery reads
     * it, and cropped for the single-photo video; a cancelled pick stays here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick that carries an intent goes on; a cancelled pick or another
        // request code leaves this screen as it is.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            // The cursor is closed when the block ends; a null cursor is allowed here, since
            // try-with-resources skips closing a null resource.
            try (Cursor cursor = getContentResolver().query(data.getData(), new String[]{"_data"}, null, null, null)) {
                // With no cursor or no row, nothing opens and the user stays on this screen.
                if (cursor != null && cursor.moveToFirst()) {
                    startActivity(new Intent(this, PhotoCropActivity.class)
                            .putExtra("path", cursor.getString(0)).putExtra("isFromSingle", true));
                }
            }
        }
    }
}
