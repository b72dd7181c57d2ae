/*
 * Music picker screen showing one tab per music category, with the device's own MP3 files as a
 * first "Offline" tab. onCreate copies the remote categories into the application-wide
 * MyApplication.instance.musicCategories, then starts a MediaStore cursor loader. Each finished
 * load turns the cursor into an Offline category, puts it at index 0 and rebuilds the pager and
 * tabs. That shared list is the only source for tab count, titles and fragment arguments, so tab
 * i, its custom view and fragment i all describe list element i.
 */
package com.alsadex.with.music.CategoryMusic;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZUtils;

import com.google.android.material.tabs.TabLayout;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.AssetsModel;
import com.alsadex.with.music.modelss.OffLineMusicList;
import com.alsadex.with.music.photoanimation.R;

import base.BaseActivity;

import app.ads.AdManager;

import evnevia.BackClickListener;
import evnevia.MusicListFragment;
import evnevia.MusicTabApiCallback;

import java.io.File;
import java.util.ArrayList;

public class MusicTabActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    public ImageView btnBack;
    public Context context;
    public Activity activity;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ProgressBar progressBar;
    public CategoryPagerAdapter adapter;
    public ArrayList<OffLineMusicList> musicList = new ArrayList<>();
    /**
     * The Offline category this screen last put first, replaced when the cursor loader reloads.
     */
    public AssetsModel.MusicCategory offlineCategory;
    /**
     * The tab highlighted after each rebuild; index 0 is where the Offline category is inserted.
     */
    public static final int defaultTabIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_tab);
        context = activity = this;
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        progressBar = findViewById(R.id.progressBar);
        btnBack = findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new BackClickListener(this));

        // Stays visible until setupTabs hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The list is application-wide, so it is emptied first; otherwise reopening the screen
        // would append the remote categories again.
        MyApplication.instance.musicCategories.clear();
        if (MyApplication.instance.assetsModel != null) {
            MyApplication.instance.musicCategories.addAll(MyApplication.instance.assetsModel.getMusicCategory());
            // Loader id 0; initLoader reuses an existing loader with that id, and results arrive
            // in onLoadFinished, again whenever the media store content changes.
            getLoaderManager().initLoader(0, null, this);
        } else {
            MyApplication.instance.fetchAssets(activity, new MusicTabApiCallback(MusicTabActivity.this));
        }
    }

    /**
     * Rebuilds musicList from the cursor, skipping rows it cannot read, converts the kept files to
     * Music entries and swaps them in as the Offline category.
     */
    public void loadOfflineMusic(Cursor query) {
        musicList = new ArrayList<>();

        try {
            // On an empty cursor the first read throws inside the inner try and is only logged,
            // then the loop ends, giving an empty Offline tab. A null cursor throws here, and the
            // outer catch skips tab setup, leaving the progress bar visible.
            query.moveToFirst();

            do {
                try {
                    // Only paths ending in ".mp3" or ".MP3" are kept; mixed case such as ".Mp3" is
                    // skipped.
                    if (!query.getString(query.getColumnIndex(MediaStore.MediaColumns.DATA)).endsWith(".mp3") && !query.getString(query.getColumnIndex(MediaStore.MediaColumns.DATA)).endsWith(".MP3")) {

                    } else {
                        OffLineMusicList offLineMusicList = new OffLineMusicList();
                        String path = query.getString(query.getColumnIndex(MediaStore.MediaColumns.DATA));
                        File file = new File(path);
                        offLineMusicList.path = "" + path;
                        // DURATION is read as a string of milliseconds; a row whose value does not
                        // parse as an int is dropped by the inner catch.
                        offLineMusicList.duration = JZUtils.stringForTime(Integer.parseInt(query.getString(query.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))));
                        // Size in bytes, taken from the file system rather than the cursor.
                        offLineMusicList.size = (int) file.length();
                        // Any path containing "temp.mp3" is left out.
                        if (!offLineMusicList.path.contains("temp.mp3")) {
                            musicList.add(offLineMusicList);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (query.moveToNext());

            ArrayList<AssetsModel.MusicCategory.Music> offlineMusics = new ArrayList<>();
            // The path becomes the song's name.
            for (OffLineMusicList musicItem : musicList) {
                AssetsModel.MusicCategory.Music music = new AssetsModel.MusicCategory.Music();
                music.setMusicName(musicItem.path);
                music.setDuration(musicItem.duration);
                music.setSize(musicItem.size);
                offlineMusics.add(music);
            }

            // The device's own songs become the first category.
            AssetsModel.MusicCategory musicCategory = new AssetsModel.MusicCategory();
            musicCategory.setCategoryName("Offline");
            musicCategory.setMusic(offlineMusics);

            // A new cursor (a song added or removed) replaces the previous load's Offline category.
            MyApplication.instance.musicCategories.remove(offlineCategory);
            offlineCategory = musicCategory;
            // Index 0 puts Offline ahead of the remote categories copied in onCreate.
            MyApplication.instance.musicCategories.add(0, musicCategory);
            setupTabs();

        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    public final void setupTabs() {
        // Runs on every load: a new adapter replaces the old one, and setupWithViewPager recreates
        // the tabs from it.
        progressBar.setVisibility(View.GONE);
        adapter = new CategoryPagerAdapter(getSupportFragmentManager(), activity);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Each tab gets a custom view showing its category name.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
            TextView tv = view.findViewById(R.id.txtCategoryName);
            // Tab i takes category i's name; this lines up because the adapter's count and titles
            // read the same list.
            tv.setText("" + MyApplication.instance.musicCategories.get(i).getCategoryName());
            tab.setCustomView(view);
        }
        // The initial tab is marked by hand because the listener below is attached afterwards and
        // only sees later changes.
        adapter.highlightTab(tabLayout, defaultTabIndex);

        // This setter replaces any listener it set earlier, so repeated rebuilds do not stack
        // listeners.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                adapter.unHighlightTab(tabLayout, tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.highlightTab(tabLayout, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Reads the shared category list live for count, titles and arguments, so that list must match
     * what the tabs were built from.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm, Activity activity) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // One song list per category, read back by MusicListFragment.onViewCreated.
            MusicListFragment fragment = new MusicListFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putString("categoryTitle", MyApplication.instance.musicCategories.get(position).getCategoryName());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return MyApplication.instance.musicCategories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return MyApplication.instance.musicCategories.get(position).getCategoryName();
        }

        public void highlightTab(TabLayout tabLayout, int index) {
            // Needs the custom view set in setupTabs; getResources() here is the enclosing
            // activity's.
            TextView tabTextView = tabLayout.getTabAt(index).getCustomView().findViewById(R.id.txtCategoryName);
            tabTextView.setTextColor(context.getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.bg_music_selected);
            tabTextView.setBackground(drawable);
        }

        public void unHighlightTab(TabLayout tabLayout, TabLayout.Tab tab) {
            TextView tabTextView = tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.txtCategoryName);
            tabTextView.setTextColor(context.getResources().getColor(R.color.optionUnSelected));
            // Undoes highlightTab: unselected text color and no background.
            tabTextView.setBackground(null);
        }

    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the screen closes only when the ad manager runs the finish
        // callback.
        AdManager.getInstance(this).showInterstitialOnInterval(this::finish, AdManager.tertiaryInterval);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every column of external audio rows flagged as music, sorted by DATE_ADDED in
        // the default ascending order, so the oldest songs come first.
        return new CursorLoader(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0", null, MediaStore.Audio.AudioColumns.DATE_ADDED);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw callback type delivers an Object, cast back to the Cursor that onCreateLoader's
        // loader produces.
        loadOfflineMusic((Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

}
