/*
 * Static helpers shared across the app: a Gson set up for the SDK settings and init-state types,
 * delivery of mediation failures to a listener even when it is null, a tone-curve lookup table
 * built from knots, content-Uri to file-path lookup, MediaStore image queries by bucket, GLES20
 * shader and texture helpers, and app storage directories. The curve runs buildCurveLut →
 * computeControlPoints → solveTridiagonal, once per axis → toIntLut. cachedClient,
 * defaultPlacement, retrofit and baseUrl are static state shared by every caller. The directory
 * helpers read MyApplication.instance, so it must be set before they run.
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.animation.PathInterpolator;

import com.alsadex.with.music.MyApplication;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.loader.content.CursorLoader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ads.banner.InitState;
import ads.banner.SdkSettings;
import ads.core.ConfigManager;
import ads.core.ListenerManager;
import ads.mediation.AdError;
import geometry.CurvePoint;
import gallery.ImageItem;
import mediation.MediationListener;
import mediation.NoOpAdapter;
import okhttp3.HttpUrl;
import util.ResourceHelper;
import retrofit2.Retrofit;
import settings.SettingsTypeAdapter;
import status.AdStatusAdapter;

public final class AdSdkFacade {

    /**
     * getClient returns this once it is set; nothing in this class assigns it.
     */
    public static ConfigManager cachedClient;

    public static String defaultPlacement;

    public static Retrofit retrofit;

    public static String baseUrl;

    /**
     * Builds a Gson with custom adapters for Settings and AdStatus. registerTypeAdapter's
     * instanceof checks decide which registrations the Settings adapter receives.
     */
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        SettingsTypeAdapter serializationAdapter = new SettingsTypeAdapter();

        gsonBuilder.registerTypeAdapter(SdkSettings.class, serializationAdapter);

        gsonBuilder.registerTypeAdapter(InitState.class, new AdStatusAdapter());

        // Each adapter covers only its exact registered type; registerTypeAdapter does not reach
        // subclasses the way registerTypeHierarchyAdapter does.
        return gsonBuilder.create();
    }

    /**
     * Passes a display failure to listener.onFailed and swallows any exception the listener
     * throws, so a failing callback never reaches the caller. With a null listener only a message
     * string is built, which reads error.message, so error must be non-null there.
     */
    public static void notifyAdFailedToDisplay(MediationListener listener, AdError error) {
        if (listener != null) {
            try {
                listener.onFailed(error);
            } catch (Exception ignored) {
            }
            return;
        }
        String.format(Locale.ENGLISH, "DidFailToDisplay - No listener to inform - %s", error.message);
    }

    /**
     * Same shape as notifyAdFailedToDisplay, but the failure goes to listener.onClosed. That is
     * the hook the banner load listeners in this package override to start the next load.
     */
    public static void notifyAdFailedToLoad(MediationListener listener, AdError error) {
        if (listener != null) {
            try {
                listener.onClosed(error);
            } catch (Exception ignored) {
            }
            return;
        }
        String.format(Locale.ENGLISH, "DidFailToLoad - No listener to inform - %s", error.message);
    }

    /**
     * Builds a 256-entry tone curve. Knots are points in 0..255, scaled to the unit square for
     * PathInterpolator and joined by quadratic segments through computed control points; the curve
     * is then sampled at each input level and rounded. A null array throws NullPointerException
     * and fewer than two knots throw IllegalArgumentException.
     */
    public static int[] buildCurveLut(CurvePoint[] knots) {
        Objects.requireNonNull(knots, "Knots cannot be null");
        // knots.length - 1 is the number of segments, so a single knot gives zero segments and is
        // rejected.
        if (knots.length - 1 < 1)
            throw new IllegalArgumentException("Atleast two points are required");

        CurvePoint[] controlPoints = computeControlPoints(knots);

        Path path = new Path();
        // PathInterpolator needs a path that starts at (0,0), so a line from the origin to the
        // first knot comes first; the following moveTo restarts drawing at that knot.
        path.moveTo(0, 0);
        path.lineTo(knots[0].x / 255f, knots[0].y / 255f);
        path.moveTo(knots[0].x / 255f, knots[0].y / 255f);
        for (int i = 1; i < knots.length; i++) {
            // Segment i uses control point i-1, so n knots need n-1 control points, which is
            // exactly the length computeControlPoints returns.
            path.quadTo(
                    controlPoints[i - 1].x / 255f, controlPoints[i - 1].y / 255f,
                    knots[i].x / 255f, knots[i].y / 255f
            );
            path.moveTo(knots[i].x / 255f, knots[i].y / 255f);
        }
        // Ends the path at (1,1), the end point PathInterpolator requires.
        path.lineTo(1, 1);
        path.moveTo(1, 1);

        float[] lut = new float[256];
        PathInterpolator interpolator = new PathInterpolator(path);
        // For example, i = 128 samples the curve at x = 128/255 ≈ 0.502, and the y it returns is
        // scaled back up by 255.
        for (int i = 0; i < lut.length; i++) {
            float y = interpolator.getInterpolation(i / 255f) * 255f;
            lut[i] = y;
        }
        // Pins both ends, so input 0 maps exactly to the first knot's y and input 255 to the last
        // knot's y, whatever the prefix and suffix lines produced.
        lut[0] = knots[0].y;
        lut[255] = knots[knots.length - 1].y;

        return toIntLut(lut);

    }

    /**
     * Clamps each value to 0..255 and rounds to the nearest integer: 255.6 becomes 255, -0.2
     * becomes 0 and 127.5 becomes 128. Exactly 256 entries are read, so a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] toIntLut(float[] lut) {
        int[] intLut = new int[256];
        for (int i = 0; i < 256; i++) {
            if (lut[i] > 255)
                intLut[i] = 255;
            else if (lut[i] < 0)
                intLut[i] = 0;
            else
                intLut[i] = Math.round(lut[i]);
        }
        return intLut;
    }

    /**
     * Returns one control point per segment, knots.length - 1 in all. With more than two knots it
     * builds a right-hand side for each axis and solves it with solveTridiagonal, whose fixed
     * diagonal matches the row forms set here.
     */
    public static CurvePoint[] computeControlPoints(CurvePoint[] knots) {
        int n = knots.length - 1;

        CurvePoint[] ctrlPoints = new CurvePoint[n];
        // For example, knots (0,0) and (255,255) give the control point (85,85), one third of the
        // way along, which keeps the quadratic segment straight.
        if (n == 1) { // Special case: Bezier curve should be a straight line.
            // 3P1 = 2P0 + P3
            ctrlPoints[0] = new CurvePoint(
                    (2 * knots[0].x + knots[1].x) / 3f,
                    (2 * knots[0].y + knots[1].y) / 3f
            );
            return ctrlPoints;
        }


        float[] rhs = new float[n];


        // Inner rows use 4·K[i] + 2·K[i+1]. The first and last rows get their boundary forms
        // below, so with two segments this loop does not run.
        for (int i = 1; i < n - 1; ++i)
            rhs[i] = 4 * knots[i].x + 2 * knots[i + 1].x;
        rhs[0] = knots[0].x + 2 * knots[1].x;
        // This last-row form pairs with the 3.5 diagonal in solveTridiagonal's final row.
        rhs[n - 1] = (8 * knots[n - 1].x + knots[n].x) / 2f;

        float[] x = solveTridiagonal(rhs);

        // rhs can be reused for y because solveTridiagonal writes into a new array and never
        // changes rhs.
        for (int i = 1; i < n - 1; ++i)
            rhs[i] = 4 * knots[i].y + 2 * knots[i + 1].y;
        rhs[0] = knots[0].y + 2 * knots[1].y;
        rhs[n - 1] = (8 * knots[n - 1].y + knots[n].y) / 2f;

        float[] y = solveTridiagonal(rhs);

        for (int i = 0; i < n; ++i)
            ctrlPoints[i] = new CurvePoint(x[i], y[i]);

        return ctrlPoints;
    }

    /**
     * Solves a tridiagonal system with unit off-diagonals by forward
     * elimination and back substitution.
     */
    public static float[] solveTridiagonal(float[] rhs) {
        int n = rhs.length;
        float[] x = new float[n];
        float[] tmp = new float[n];

        // The diagonal is 2 in the first row, 4 in the inner rows and 3.5 in the last. tmp keeps
        // each elimination factor for the back pass. An empty rhs throws on x[0], and a single
        // entry returns rhs[0].
        float b = 2.0f;
        x[0] = rhs[0] / b;

        for (int i = 1; i < n; i++) {
            // tmp[i] = 1/b is the elimination factor from the previous pivot. Because the
            // off-diagonals are 1, it is subtracted from the next diagonal and used again in the
            // back pass.
            tmp[i] = 1 / b;
            if (i < n - 1)
                b = 4.0f - tmp[i];
            else
                b = 3.5f - tmp[i]; // 4.0f - 0.5f
            x[i] = (rhs[i] - x[i - 1]) / b;
        }
        // Back substitution from the second-to-last row upward. For example, rhs {2, 3.5} gives x0
        // = 1 forward, then tmp1 = 0.5, b = 3 and x1 = 2.5/3 ≈ 0.833; the back pass sets x0 = 1 -
        // 0.5·0.833 ≈ 0.583, and both rows check out.
        for (int i = 1; i < n; i++)
            x[n - i - 1] = x[n - i - 1] - tmp[n - i] * x[n - i];

        return x;
    }

    /**
     * Turns a content or file Uri into a filesystem path. External-storage documents map to the
     * storage root plus the part of the id after the colon. Download documents are rewritten to a
     * downloads content Uri by numeric id, and media documents to the matching MediaStore
     * collection with an _id selection. Content Uris are then queried for the DATA column and file
     * Uris return their path; anything else gives null.
     */
    @SuppressLint("NewApi")
    public static String getFilePathFromUri(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // A document id without a colon makes split[1] throw, and this branch is outside
                // the try, so the exception reaches the caller.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Long.valueOf throws NumberFormatException for a non-numeric id, and nothing here
                // catches it.
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                // For a type other than image, video or audio the uri stays the document Uri, but
                // the _id selection below is still applied.
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                // try-with-resources closes the cursor on every exit. A null cursor throws at
                // getColumnIndexOrThrow, the catch absorbs it, and the method returns null; an
                // empty cursor also gives null.
                try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {
                        return cursor.getString(column_index);
                    }
                }
            } catch (Exception ignored) {

            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    // Returns the last value reached when stepping from value towards minimum by step.
    public static final int clampToStep(int value, int minimum, int step) {
        // With a positive step the result changes only when value lies below minimum. It then
        // becomes the largest number at or below minimum that is congruent to value modulo step;
        // otherwise minimum comes back unchanged.
        if (step > 0) {
            if (value < minimum) {
                // For example, value 3, minimum 10 and step 4 give floorMods 2 and 3, so steps =
                // -1, floorMod(-1, 4) = 3 and the result is 7, which is 3 modulo 4.
                int steps = floorMod(minimum, step) - floorMod(value, step);
                minimum -= floorMod(steps, step);
            }
        } else if (step < 0) {
            // Mirror case for a negative step: a value above minimum yields the smallest number at
            // or above minimum that is congruent to value modulo -step. For example, value 10,
            // minimum 3 and step -4 give 6.
            if (value > minimum) {
                int steps = floorMod(value, -step) - floorMod(minimum, -step);
                minimum += floorMod(steps, -step);
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return minimum;
    }

    /**
     * Floor-style modulo: for a positive y the result lies in 0..y-1 even when x is negative, so
     * floorMod(-1, 4) = 3 where -1 % 4 = -1. A y of 0 throws ArithmeticException.
     */
    public static final int floorMod(int x, int y) {
        int r = x % y;
        return r < 0 ? r + y : r;
    }

    /**
     * Long version of floorMod, following the same sign rule.
     */
    public static final long floorModLong(long x, long y) {
        long r = x % y;
        return r < 0 ? r + y : r;
    }

    /**
     * Creates squareDir and any missing parents when absent, then returns its absolute path with
     * no trailing separator, whether or not creation succeeded.
     */
    public static String getSquareEffectsDir() {
        File dir = MyApplication.instance.squareDir;
        if (!dir.exists()) {
            dir.mkdirs();
            dir.mkdir();
        }
        return dir.getAbsolutePath();

    }

    /**
     * Maps ad type codes 0 to 4 to their names; any other code gives an empty string.
     */
    public static String getAdTypeName(int type) {
        switch (type) {
            case 0:
                return "banner";
            case 1:
                return "static_interstitial";
            case 2:
                return "video_interstitial";
            case 3:
                return "rewarded_video_interstitial";
            case 4:
                return "native";
            default:
                return "";
        }
    }

    /**
     * Compiles one shader of the given GLES20 type and returns its handle, or 0 when
     * GL_COMPILE_STATUS reports failure. It needs a current GL context on the calling thread.
     */
    public static int compileShader(String shaderCode, int shaderType) {

        int[] compiled = new int[1];
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glGetShaderInfoLog(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Returns name when ResourceHelper.isValidTag accepts it, otherwise the literal "default".
     */
    public static String validatePlacement(String name) {
        if (ResourceHelper.isValidTag(name)) {
            return name;
        } else {
            String.format(Locale.ENGLISH, "Placement Tag: \"%s\" invalid, using \"default\"", name);
            return "default";
        }
    }


    /**
     * Creates a GL texture from the image, or updates an existing one.
     *
     * @param image   the bitmap to upload
     * @param texture id of the texture to update, or -1 to create a new one
     * @param recycle whether to recycle the bitmap afterwards
     * @return the texture id
     */
    public static int uploadTexture(Bitmap image, int texture, boolean recycle) {
        int[] t = new int[1];
        // New texture: generate and bind it, set linear filtering and edge clamping, then allocate
        // its storage from the bitmap with texImage2D.
        if (texture == -1) {
            GLES20.glGenTextures(1, t, 0);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t[0]);

            // Set filtering
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);

            // Set wrapping mode
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

            // Load the bitmap into the texture

            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
        } else {
            // Existing texture: texSubImage2D writes at offset 0,0 into storage that already
            // exists, so the bitmap must fit inside the size the texture was created with.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);

            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, image);
            t[0] = texture;
        }
        // When recycle is true the bitmap is recycled after the upload and the caller must not use
        // it again.
        if (recycle)
            image.recycle();
        return t[0];
    }


    /**
     * Returns the app-private files/Sticker path with a trailing separator, creating only that one
     * directory level if it is absent.
     */
    public static String getStickerDir(Activity activity) {

        String filesDir = activity.getFilesDir().getAbsolutePath();

        String stickerDirPath = filesDir + File.separator + "Sticker";

        File stickerDir = new File(stickerDirPath);

        if (!stickerDir.exists()) stickerDir.mkdir();

        stickerDirPath = stickerDir.getAbsolutePath();

        return stickerDirPath + File.separator;
    }


    /**
     * Returns the encoded path plus the query without scheme or host, for example /v1/ads?id=3;
     * with no query only the path is returned.
     */
    public static String getFullUrl(HttpUrl url) {
        String encodedPath = url.encodedPath();
        String encodedQuery = url.encodedQuery();
        if (encodedQuery != null) {
            return encodedPath + '?' + encodedQuery;
        } else {
            return encodedPath;
        }
    }

    /**
     * True for every method except exactly "GET" and "HEAD". The comparison is case-sensitive, so
     * "get" counts as needing a body, and a null method throws.
     */
    public static boolean requiresBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }


    /**
     * While cachedClient is null, each call builds a new ConfigManager backed by a NoOpAdapter and
     * does not store it, so anything set on it is lost.
     */
    public static ConfigManager getClient() {
        if (cachedClient == null) {
            return new ConfigManager(null, new ListenerManager(new NoOpAdapter()));
        }
        return cachedClient;
    }


    /**
     * Same pattern as getStickerDir, for the files/OnlineSongs directory.
     */
    public static String getOnlineSongsDir(Context context) {

        String onlineSongsDir = context.getFilesDir().getAbsolutePath();

        String songsDirPath = onlineSongsDir + File.separator + "OnlineSongs";

        File songDir = new File(songsDirPath);

        if (!songDir.exists()) songDir.mkdir();

        songsDirPath = songDir.getAbsolutePath();

        return songsDirPath + File.separator;
    }

    /**
     * Queries the external Files collection for images in one bucket, newest first by DATE_ADDED,
     * and returns an unselected ImageItem for each row whose path does not contain ".gif".
     * loadInBackground runs the query synchronously on the calling thread.
     */
    public static List<ImageItem> loadImagesInBucket(Context context, String bucketId) {
        ImageItem imageItem;
        List<ImageItem> filesList = new ArrayList<>();

        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " AND " + MediaStore.Images.Media.BUCKET_ID + " like?";

        // bucketId binds to the "like?" placeholder, so a % or _ in it acts as a LIKE wildcard.
        Cursor cursor = new CursorLoader(context, getFilesContentUri(), getMediaProjection(), selection, new String[]{bucketId},
                MediaStore.Files.FileColumns.DATE_ADDED + " " + "DESC").loadInBackground();

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {


                    // The check is case-sensitive and matches ".gif" anywhere in the path, not
                    // only as the extension.
                    if (!cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)).contains(".gif")) {

                        imageItem = new ImageItem();
                        imageItem.selected = false;
                        imageItem.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                        String date = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));

                        filesList.add(imageItem);
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return filesList;
    }

    public static Uri getFilesContentUri() {
        return MediaStore.Files.getContentUri("external");
    }

    /**
     * Projection for the Files query; loadImagesInBucket reads only DATA and DATE_ADDED from it.
     */
    public static String[] getMediaProjection() {

        return new String[]{MediaStore.Files.FileColumns._ID
                , MediaStore.Files.FileColumns.DATA
                , MediaStore.Files.FileColumns.DATE_ADDED
                , MediaStore.Files.FileColumns.MEDIA_TYPE
                , MediaStore.Files.FileColumns.MIME_TYPE
                , MediaStore.Files.FileColumns.TITLE
                , MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                , MediaStore.Images.Media.BUCKET_ID
        };
    }

    /**
     * Creates effectDownloadDir if it is absent, one level only, and returns its path with a
     * trailing separator.
     */
    public static String getEffectDownloadsDir() {
        File dir = MyApplication.instance.effectDownloadDir;
        if (!dir.exists()) {
            dir.mkdir();
        }
        String path = dir.getAbsolutePath() + File.separator;
        return path;
    }

    /**
     * Builds an .mp4 path in outputDir from a fixed prefix and a timestamp. The pattern uses hh
     * with an AM/PM marker in the default locale, so the marker follows the device language, and
     * two calls in the same second give the same path.
     */
    public static String createVideoOutputPath(Activity activity){
        final String timestamp = new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault()).format(Calendar.getInstance().getTime());
        StringBuilder postfix = new StringBuilder();
        File dir = MyApplication.instance.outputDir;
        if (!dir.exists()) {
            dir.mkdir();
        }
        postfix.append(dir.getAbsolutePath() + File.separator).append("Wedding_Photo_Video_Maker_" + timestamp).append(".mp4");
        return postfix.toString();
    }

}
