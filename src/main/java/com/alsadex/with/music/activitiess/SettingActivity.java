package com.alsadex.with.music.activitiess;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alsadex.with.music.photoanimation.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen that Main's settings button opens. It holds the two parts of the app that
 * have no other way in: the more-apps screen and the privacy policy link from the config (kept in
 * the package-named preferences as "app_privacyPolicyLink"; the row is hidden while there is none).
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.txtMoreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, MoreAppActivity.class));
            }
        });

        // A missing link reads as the empty default, so the row is hidden instead of opening an
        // empty view.
        final String privacyPolicyLink = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("app_privacyPolicyLink", "");
        View privacyPolicy = findViewById(R.id.txtPrivacyPolicy);
        // The check runs once per onCreate, so a link saved while this screen is open only shows
        // after the screen is recreated.
        if (privacyPolicyLink.isEmpty()) {
            privacyPolicy.setVisibility(View.GONE);
        } else {
            privacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is parsed only on tap and opened by whatever app handles
                    // ACTION_VIEW for that URI.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyLink)));
                }
            });
        }
    }
}
