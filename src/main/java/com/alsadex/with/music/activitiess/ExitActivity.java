/*
 * Shows a full-screen "You are leaving" message with the app name, then two seconds later closes
 * the task's activities and ends the process. Back does nothing and touches outside do not dismiss
 * the screen, so the timer is what closes it.
 */
package com.alsadex.with.music.activitiess;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsadex.with.music.photoanimation.R;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {

    public TextView appNameText;

    // Back is ignored while the exit screen is shown
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit_app);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(null);
        setFinishOnTouchOutside(false);
        this.appNameText = (TextView) findViewById(R.id.txtAppName);
        this.appNameText.setText(new StringBuilder("You are leaving ").append(getResources().getString(R.string.app_name)).toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // finishAffinity finishes this screen and the activities below it with the same
                // affinity before System.exit(0) stops the process.
                ExitActivity.this.finishAffinity();
                System.gc();
                System.exit(0);
            }
        }, 2000);
    }
}
