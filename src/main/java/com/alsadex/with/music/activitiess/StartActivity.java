/*
 * Shows the start screen with a banner ad, a start button and, when AdManager holds any promoted
 * app entries, a three-column grid of them. StartAdapter binds each MoreAppInfo to a tile. It sets
 * the name, fills a progress image through Glide, loads the logo with AdLoadListener watching the
 * result, and passes clicks to StartItemClickListener with the tile's position. Back presses use a
 * double-press pattern: the first shows a toast and arms exitPending for three seconds, and a
 * second press within that window ends the process.
 */
package com.alsadex.with.music.activitiess;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.alsadex.with.music.photoanimation.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import java.util.ArrayList;

import app.slideshow.render.AdLoadListener;
import app.slideshow.render.StartClickListener;
import app.slideshow.render.StartItemClickListener;

import app.ads2.MoreAppInfo;

import utils.AppConfig;

public class StartActivity extends AppCompatActivity {

    /**
     * Set by the first back press and cleared by a runnable 3000 ms later; the exit branch is
     * taken only while it is true.
     */
    public boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        AdManager.getInstance(StartActivity.this).loadBanner((LinearLayout) findViewById(R.id.banner_container), (TextView) findViewById(R.id.txtNoSpace));

        findViewById(R.id.layoutStart).setOnClickListener(new StartClickListener(this));

        // With an empty list the RecyclerView never gets an adapter and shows nothing.
        if (AdManager.getInstance(StartActivity.this).adLoaders.size() > 0) {
            RecyclerView rvAd = findViewById(R.id.recyclerAd);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(StartActivity.this, 3);
            rvAd.setLayoutManager(gridLayoutManager);
            rvAd.setAdapter(new StartAdapter(StartActivity.this, AdManager.getInstance(StartActivity.this).adLoaders));
        }
    }

    public class StartAdapter extends RecyclerView.Adapter<StartAdapter.StartViewHolder> {
        public Activity context;
        /**
         * The constructor replaces this empty list with the caller's list itself, so the adapter
         * shares AdManager's list rather than a copy.
         */
        public ArrayList<MoreAppInfo> items = new ArrayList<>();

        public StartAdapter(Activity context, ArrayList<MoreAppInfo> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(StartAdapter.StartViewHolder holder, final int position) {
            holder.titleText.setText(items.get(position).appName);
            // The main model is an empty string; progressImage is filled from the thumbnail
            // request that AppConfig builds for this context.
            Glide.with(context).load("")
                    .thumbnail(AppConfig.getInstance().getCacheStrategy(context))
                    .into(holder.progressImage);

            // AdLoadListener receives the adapter and the holder, so the outcome of the logo
            // request can act on views of the same tile. DiskCacheStrategy.ALL keeps both the
            // source and the transformed logo on disk for later rebinds.
            Glide.with(context).load(items.get(position).logo)
                    .listener(new AdLoadListener(this, holder))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iconImage);

            // A new listener with the bind-time position is set on every bind, so a recycled view
            // never keeps a listener with an older position.
            holder.itemView.setOnClickListener(new StartItemClickListener(this, position));
        }

        @Override
        public StartAdapter.StartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StartAdapter.StartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_start, parent, false));
        }

        public class StartViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconImage;
            public TextView titleText;
            public ImageView progressImage;

            public StartViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tv_name);
                // Selection is what lets a TextView whose layout enables marquee scroll a long
                // name.
                titleText.setSelected(true);
                iconImage = itemView.findViewById(R.id.iv_icon);
                progressImage = itemView.findViewById(R.id.progress);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within three seconds of the first ends the process.
        if (this.exitPending) {
            System.gc();
            System.exit(0);
            finishAffinity();
            return;
        }

        this.exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Posted on the main looper, so the reset runs on the UI thread that also reads the flag
        // in onBackPressed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 3000);
    }

}
