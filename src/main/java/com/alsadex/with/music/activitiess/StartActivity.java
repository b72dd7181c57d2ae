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

import c3.k_2;

import com.alsadex.with.music.photoanimation.R;

import g.h_2;

import admanager.AdManager;

import java.util.ArrayList;

import app.slideshow.render.AdLoadListener;
import app.slideshow.render.StartClickListener;
import app.slideshow.render.StartItemClickListener;

import ads.AdItem;

import utils.AppConfig;

import w2.g_2;

public class StartActivity extends h_2 {

    public boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        AdManager.getInstance(StartActivity.this).showBanner((LinearLayout) findViewById(R.id.banner_container), (TextView) findViewById(R.id.txtNoSpace));

        findViewById(R.id.layoutStart).setOnClickListener(new StartClickListener(this));

        if (AdManager.getInstance(StartActivity.this).nativeAds.size() > 0) {
            RecyclerView rvAd = findViewById(R.id.recyclerAd);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(StartActivity.this, 3);
            rvAd.setLayoutManager(gridLayoutManager);
            rvAd.setAdapter(new StartAdapter(StartActivity.this, AdManager.getInstance(StartActivity.this).nativeAds));
        }
    }

    public class StartAdapter extends RecyclerView.Adapter<StartAdapter.StartViewHolder> {
        public Activity context;
        public ArrayList<AdItem> items = new ArrayList<>();

        public StartAdapter(Activity context, ArrayList<AdItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(StartAdapter.StartViewHolder holder, final int position) {
            holder.titleText.setText(items.get(position).title);
            g_2 progressRequest = w2.b_2.f(context).j();
            progressRequest.G = "";
            progressRequest.K = true;
            progressRequest.I = AppConfig.getInstance().getCacheStrategy(context);
            progressRequest.w(holder.progressImage);

            g_2 iconRequest = w2.b_2.f(context).m(items.get(position).imageUrl);
            iconRequest.x(new AdLoadListener(this, holder));
            ((g_2) iconRequest.e(k_2.a)).w(holder.iconImage);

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
                titleText.setSelected(true);
                iconImage = itemView.findViewById(R.id.iv_icon);
                progressImage = itemView.findViewById(R.id.progress);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.exitPending) {
            System.gc();
            System.exit(0);
            finishAffinity();
            return;
        }

        this.exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 3000);
    }

}
