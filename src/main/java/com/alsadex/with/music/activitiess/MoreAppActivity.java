/*
 * Shows the ad manager's loaded app list in up to two grids. The first six entries go in the first
 * grid, and any remaining entries go in a second grid that is visible only when there are more
 * than six. Each cell shows the app name, a loading animation and the logo loaded by Glide, and a
 * tap hands the adapter and position to MoreAppClickListener. Back press goes through the
 * interstitial call and finishes only from its callback.
 */
package com.alsadex.with.music.activitiess;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.alsadex.with.music.photoanimation.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import java.util.ArrayList;
import java.util.List;

import app.slideshow.render.MoreAppClickListener;
import app.slideshow.render.MoreAppsBackClickListener;

import app.ads2.MoreAppInfo;

import utils.AppUtils;

public class MoreAppActivity extends AppCompatActivity {
    public static final String TAG = MoreAppActivity.class.getSimpleName();
    public Activity activity;
    public GridView gridView, secondGridView;
    public ArrayList<MoreAppInfo> firstAppList = new ArrayList<>();
    public ArrayList<MoreAppInfo> secondAppList = new ArrayList<>();

    public LinearLayout secondGridLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more_app);
        activity = this;
        AdManager.getInstance(this).loadBanner(
                (LinearLayout) findViewById(R.id.banner_container),
                (TextView) findViewById(R.id.txtNoSpace)
        );

        gridView = findViewById(R.id.gridview);
        secondGridView = findViewById(R.id.gridview2);
        secondGridLayout = findViewById(R.id.layout);

        findViewById(R.id.image_back).setOnClickListener(new MoreAppsBackClickListener(this));
        // Both lists are recreated on every onCreate, replacing the ones set at field
        // initialization.
        firstAppList = new ArrayList<>();
        secondAppList = new ArrayList<>();

        // For example, 10 loaded entries give 6 in firstAppList and 4 in secondAppList. With 4
        // entries, all go into firstAppList and the second grid is hidden. With 0 entries, both
        // lists stay empty.
        if (AdManager.getInstance(this).adLoaders.size() > 0) {
            if (AdManager.getInstance(this).adLoaders.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    firstAppList.add(AdManager.getInstance(this).adLoaders.get(i));
                }

                for (int i2 = 6; i2 < AdManager.getInstance(this).adLoaders.size(); i2++) {
                    secondAppList.add(AdManager.getInstance(this).adLoaders.get(i2));
                }
            } else {
                firstAppList.addAll(AdManager.getInstance(this).adLoaders);
            }
        }

        if (AdManager.getInstance(this).adLoaders.size() > 6) {
            secondGridLayout.setVisibility(View.VISIBLE);
            gridView.setAdapter(new AppListAdapter(activity, firstAppList));
            secondGridView.setAdapter(new AppListAdapter(activity, secondAppList));
        } else {
            secondGridLayout.setVisibility(View.GONE);
            gridView.setAdapter(new AppListAdapter(activity, firstAppList));
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the callback runs, using the tertiary interval.
        AdManager.getInstance(MoreAppActivity.this).showInterstitialAd(
                () -> finish(), AdManager.tertiaryInterval);
    }

    public class AppListAdapter extends ArrayAdapter<MoreAppInfo> {
        public Context context;
        public List<MoreAppInfo> apps;

        public AppListAdapter(Context context, List<MoreAppInfo> list) {
            // The superclass receives no list, so getCount is overridden to return the size of
            // apps, which is what the grid uses.
            super(context, R.layout.more_app_item);
            this.context = context;
            this.apps = list;
        }

        public int getCount() {
            return apps.size();
        }

        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder finalHolder;
            View view;

            // A fresh view gets a holder stored in its tag; a recycled view reuses its holder, so
            // the findViewById lookups run once per view.
            if (convertView == null) {
                finalHolder = new ViewHolder(null);
                view = LayoutInflater.from(getContext()).inflate(R.layout.more_app_item, viewGroup, false);
                finalHolder.name = view.findViewById(R.id.tv_name);
                finalHolder.icon = view.findViewById(R.id.iv_icon);
                finalHolder.loadingView = view.findViewById(R.id.progress);
                view.setTag(finalHolder);
            } else {
                finalHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            try {
                finalHolder.name.setText(apps.get(position).appName);
                // Shown again on every bind, because a recycled view may have had its loading view
                // hidden by an earlier logo load.
                finalHolder.loadingView.setVisibility(View.VISIBLE);
                Glide.with(view)
                        .load("")
                        .thumbnail(AppUtils.getInstance().getLoadingGif(context))
                        .into(finalHolder.loadingView);

                final ViewHolder viewHolder = finalHolder;
                // The listener hides the loading view when the logo arrives and keeps it visible
                // on failure. Returning false lets Glide still apply the result to the icon.
                Glide.with(context)
                        .load(apps.get(position).logo)
                        .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        viewHolder.loadingView.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        viewHolder.loadingView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(finalHolder.icon);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                // Set on every bind, so a recycled view always carries the listener for its
                // current position.
                view.setOnClickListener(new MoreAppClickListener(this, position));
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }

            return view;
        }

        public class ViewHolder {
            public ImageView icon;
            public ImageView loadingView;
            public TextView name;

            /**
             * The argument is ignored; the holder only groups the three views.
             */
            public ViewHolder(MoreAppsBackClickListener backClickListener) {
            }
        }
    }
}
