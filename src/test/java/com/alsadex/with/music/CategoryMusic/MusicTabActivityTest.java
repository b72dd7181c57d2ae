/*
 * Runs the music tab end to end under Robolectric, with a fake MediaStore audio table, real MP3
 * files made by ffmpeg and a local HTTP server for online categories. Songs are inserted through
 * the content resolver so the screen's cursor picks them up. Tests wait by polling a condition
 * while idling the main looper, because the awaited work does not finish within a single idle.
 * Results pass from the cutter back to the tab through the intents Robolectric records. The cases
 * are cutting an offline song to five seconds, adding a song while the tab is open, downloading an
 * online song before cutting it, and a download that gets 404.
 */
package com.alsadex.with.music.CategoryMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.AssetsModel;
import com.alsadex.with.music.musicHalper.SongCutterActivity;
import com.alsadex.with.music.photoanimation.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.ads2.AdSdkFacade;
import evnevia.MusicListFragment;

@RunWith(RobolectricTestRunner.class)
public class MusicTabActivityTest {
    /**
     * Created only by the online tests; tearDown stops it when it is set.
     */
    private HttpServer server;

    /**
     * The device's MediaStore audio table, as far as the music tab queries it.
     */
    public static class AudioProvider extends ContentProvider {
        /**
         * An in-memory database from create(null), so each newly registered provider starts with
         * an empty table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Uses the MediaStore column names the tests insert, with duration stored as text; an
            // INTEGER PRIMARY KEY _id lets insert return the row id.
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, duration TEXT, is_music INTEGER, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored and every query reads the one table, with projection, selection,
            // arguments and sort order passed through.
            Cursor cursor = db.query("audio", projection, selection, args, null, null, sortOrder);
            // As the MediaStore does: an insert tells the cursors of the table to reload.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // db.insert returns the new row id, which is appended to the table uri to name the
            // row.
            Uri row = ContentUris.withAppendedId(uri, db.insert("audio", null, values));
            getContext().getContentResolver().notifyChange(uri, null);
            return row;
        }

        /**
         * Type, delete and update return null or 0 without touching the table.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registers a fresh provider under the MediaStore authority before every test, so resolver
        // calls on MediaStore uris such as EXTERNAL_CONTENT_URI reach this table.
        Robolectric.setupContentProvider(AudioProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 closes the server at once and frees its port.
            server.stop(0);
        }
    }

    @Test
    public void offlineSongCutFiveSecondsBecomesTheSelectedMusic() throws Exception {
        // A real 20-second MP3 is needed because the saved cut is measured with ffprobe at the
        // end.
        File song = makeMp3("offline_song.mp3");
        addSong(song);
        // The offline tests install an assets model with no categories, while the online tests set
        // null and serve assets instead.
        AssetsModel assets = new AssetsModel();
        assets.setMusicCategory(new ArrayList<>());
        MyApplication.instance.assetsModel = assets;

        MusicTabActivity tab = Robolectric.buildActivity(MusicTabActivity.class).setup().get();
        waitFor(() -> songList(tab, "Offline") != null);
        clickFirstSong(tab, "Offline");
        // Clicking the song is expected to start SongCutterActivity with the song's path in the
        // "pos" extra.
        Intent cutIntent = shadowOf(tab).getNextStartedActivity();
        assertEquals(SongCutterActivity.class.getName(), cutIntent.getComponent().getClassName());
        assertEquals(song.getAbsolutePath(), cutIntent.getStringExtra("pos"));

        // ShadowMediaPlayer needs media info registered for the data source; here the path is
        // declared 20000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(20000, 0));
        SongCutterActivity cutter = Robolectric.buildActivity(SongCutterActivity.class, cutIntent).setup().get();
        // maxPos becomes positive once the cutter knows the duration.
        waitFor(() -> cutter.maxPos > 0);
        // Drag the end marker from the song's end to its first quarter: 5 s of 20 s.
        drag(cutter.endMarker, cutter.maxPos / 4 - cutter.endPos);
        // Save is expected to write the cut and finish the cutter, which waitFor polls for.
        tap(cutter.findViewById(R.id.btnSave));
        waitFor(cutter::isFinishing);

        Intent result = shadowOf(cutter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cutter).getResultCode());
        // receiveResult hands the cutter's result to the tab as the answer to the intent it
        // started.
        shadowOf(tab).receiveResult(cutIntent, Activity.RESULT_OK, result);
        // On that result the tab should finish with "result" true and the file name as title, and
        // mark the application's music as selected.
        assertTrue(tab.isFinishing());
        assertTrue(shadowOf(tab).getResultIntent().getBooleanExtra("result", false));
        assertEquals("offline_song.mp3", shadowOf(tab).getResultIntent().getStringExtra("title"));
        assertTrue(MyApplication.instance.musicSelected);
        // 5000 ms is a quarter of the declared 20000 ms, allowed 150 ms of slack, and the written
        // file must measure 5 s within 0.3 s.
        assertEquals(5000, MyApplication.instance.selectedMusic.duration, 150);
        assertEquals(5.0, probeSeconds(new File(MyApplication.instance.selectedMusic.path)), 0.3);
    }

    @Test
    public void songAddedWhileOpenKeepsOneOfflineTab() throws Exception {
        File song = makeMp3("offline_song.mp3");
        addSong(song);
        AssetsModel assets = new AssetsModel();
        assets.setMusicCategory(new ArrayList<>());
        MyApplication.instance.assetsModel = assets;

        MusicTabActivity tab = Robolectric.buildActivity(MusicTabActivity.class).setup().get();
        // A set adapter shows that the first category load has finished.
        waitFor(() -> tab.adapter != null);
        // A second row for the same file arrives while the screen is open; the first category
        // should then hold two songs and there should still be one Offline tab.
        addSong(song);
        waitFor(() -> MyApplication.instance.musicCategories.get(0).getMusic().size() == 2);
        assertEquals(1, tab.tabLayout.getTabCount());
        assertEquals("Offline", tab.adapter.getPageTitle(0));
    }

    @Test
    public void onlineSongDownloadsFromTheServerAndOpensTheCutter() throws Exception {
        byte[] mp3 = Files.readAllBytes(makeMp3("served.mp3").toPath());
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // One category, Love, holds one song whose file URL points at this server and whose size
        // is the real MP3 length.
        String assets = "{\"MusicCategory\":[{\"id\":1,\"category_name\":\"Love\",\"music\":[{\"id\":7,"
                + "\"music_name\":\"tune\",\"music_file\":\"" + base + "tune.mp3\",\"duration\":\"00:20\",\"size\":" + mp3.length + "}]}]}";
        // Gson turns the assets text into a quoted, escaped JSON string, so "data" carries a
        // string rather than a nested object.
        serve("/getAssetsData", ("{\"data\":" + new com.google.gson.Gson().toJson(assets) + "}").getBytes(StandardCharsets.UTF_8));
        serve("/tune.mp3", mp3);
        server.start();
        // commit() writes synchronously, so the base URL is stored before the activity reads it.
        MyApplication.instance.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit().putString("assets_base_url", base).commit();
        MyApplication.instance.assetsModel = null;

        MusicTabActivity tab = Robolectric.buildActivity(MusicTabActivity.class).setup().get();
        waitFor(() -> tab.adapter != null);
        // Offline comes first and the served category second.
        assertEquals("Offline", tab.adapter.getPageTitle(0));
        assertEquals("Love", tab.adapter.getPageTitle(1));
        tab.viewPager.setCurrentItem(1);
        waitFor(() -> songList(tab, "Love") != null);
        clickFirstSong(tab, "Love");
        // The premium dialog asks first; "Watch" gives consent and the download starts.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_watch));
        // A recorded started activity means the download finished and the cutter was launched.
        waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);

        // The download is expected in the online songs directory, named after the last segment of
        // the URL.
        File downloaded = new File(AdSdkFacade.getOnlineSongsDir(tab), "tune.mp3");
        Intent cutIntent = shadowOf(tab).getNextStartedActivity();
        assertEquals(SongCutterActivity.class.getName(), cutIntent.getComponent().getClassName());
        assertEquals(downloaded.getAbsolutePath(), cutIntent.getStringExtra("pos"));
        assertEquals(mp3.length, downloaded.length());
    }

    @Test
    public void onlineSongMissingOnTheServerClosesTheDownloadDialog() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String assets = "{\"MusicCategory\":[{\"id\":1,\"category_name\":\"Love\",\"music\":[{\"id\":7,"
                + "\"music_name\":\"tune\",\"music_file\":\"" + base + "tune.mp3\",\"duration\":\"00:20\",\"size\":1000}]}]}";
        serve("/getAssetsData", ("{\"data\":" + new com.google.gson.Gson().toJson(assets) + "}").getBytes(StandardCharsets.UTF_8));
        server.start();
        MyApplication.instance.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit().putString("assets_base_url", base).commit();
        MyApplication.instance.assetsModel = null;

        MusicTabActivity tab = Robolectric.buildActivity(MusicTabActivity.class).setup().get();
        waitFor(() -> tab.adapter != null);
        tab.viewPager.setCurrentItem(1);
        waitFor(() -> songList(tab, "Love") != null);
        clickFirstSong(tab, "Love");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_watch));
        // After the tap, the latest dialog is the download dialog, recognised by its
        // download_progress view.
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.findViewById(R.id.download_progress) != null);
        // The server answers 404 for the song, so the download fails before its file exists.
        waitFor(() -> !download.isShowing());
        // The failed download leaves no file behind, and the tab stays open.
        assertFalse(new File(AdSdkFacade.getOnlineSongsDir(tab), "tune.mp3").exists());
        assertFalse(tab.isFinishing());
    }

    /**
     * Duration is written as the text "20000" to match the table's TEXT column, and is_music 1
     * marks the row as music.
     */
    private static void addSong(File song) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, song.getAbsolutePath());
        values.put(MediaStore.Audio.AudioColumns.DURATION, "20000");
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, 1);
        values.put(MediaStore.Audio.AudioColumns.DATE_ADDED, 1);
        MyApplication.instance.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    private void serve(String path, byte[] body) {
        // Each path answers every request with status 200 and its fixed body; giving the exact
        // length sets Content-Length, and closing the body stream ends the exchange.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
    }

    /**
     * Returns the list only when the category's fragment exists and row 0 has a view holder, and
     * otherwise null, which waitFor treats as not ready; every fragment the manager holds must be
     * a MusicListFragment for the cast.
     */
    private static RecyclerView songList(MusicTabActivity tab, String category) {
        for (Fragment fragment : tab.getSupportFragmentManager().getFragments()) {
            MusicListFragment list = (MusicListFragment) fragment;
            if (category.equals(list.categoryTitle) && list.recyclerView != null
                    && list.recyclerView.findViewHolderForAdapterPosition(0) != null) {
                return list.recyclerView;
            }
        }
        return null;
    }

    private static void clickFirstSong(MusicTabActivity tab, String category) {
        songList(tab, category).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling runs what the click posted, such as starting an activity or showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends down at x 0, then move and up at dx, all at one timestamp, so the marker moves by dx
     * pixels, leftward when negative; with maxPos and endPos both 800, the cut test's dx would be
     * 200 − 800 = −600.
     */
    private static void drag(android.view.View marker, int dx) {
        long now = SystemClock.uptimeMillis();
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, 0, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx, 0, 0));
    }

    /**
     * Polls for up to 20 seconds of real time. Each round idles the main looper, checks the
     * condition and sleeps 20 ms so other threads can progress. Past the deadline it fails with
     * "timed out", and exceptions from the condition propagate.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Writes a 20-second 440 Hz sine tone as a 32 kbit/s MP3 into the app's cache directory, using
     * ffmpeg at /usr/bin; -y overwrites an existing file of that name.
     */
    private static File makeMp3(String name) throws Exception {
        File file = new File(MyApplication.instance.getCacheDir(), name);
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=20",
                "-c:a", "libmp3lame", "-b:a", "32k", file.getAbsolutePath()).redirectErrorStream(true).start();
        // Reading the merged output to its end keeps ffmpeg from blocking on a full pipe, and exit
        // code 0 is required.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return file;
    }

    /**
     * Asks ffprobe for only the container duration, printed as bare seconds on the first line, and
     * parses that line.
     */
    private static double probeSeconds(File file) throws Exception {
        Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getAbsolutePath()).start();
        String out = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        p.waitFor();
        return Double.parseDouble(out.trim());
    }
}
