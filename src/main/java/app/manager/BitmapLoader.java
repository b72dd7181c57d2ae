/*
 * Decodes image files into Bitmaps and plays a timed slideshow of them on an ImageView.
 * BitmapLoader is a lazily created singleton whose encrypted value comes from a boolean string
 * resource, and loadBitmap wraps decodeBitmap so that any exception becomes null. The inner
 * Slideshow loads the first path into the view, allocates a buffer bitmap of that size and builds
 * decode options that reuse it. Its start() runs a SlideTask, which reposts itself on the Handler
 * every interval and shows the next path in order. stop() only clears running, so the chain ends
 * on the next tick.
 */
package app.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.alsadex.with.music.photoanimation.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.List;

public class BitmapLoader {

    public static BitmapLoader instance;
    /**
     * Holds either "true" or "false", the text form of the boolean resource read in the
     * constructor; decodeBitmap only tests it for null.
     */
    public String encrypted;

    public static final String TAG = "s8.a";

    /**
     * Boolean.valueOf yields true only for "true" in any letter case, so any other resource text
     * becomes "false".
     */
    public BitmapLoader(Context context) {
        this.encrypted = String.valueOf(Boolean.valueOf(context.getString(R.string.asset_encrypted)));
    }

    /**
     * Without an encrypted value the file is streamed straight to the decoder and decodeOptions
     * are not applied; otherwise the whole file is buffered in memory and decoded from the byte
     * array with those options.
     */
    public static Bitmap decodeBitmap(String imagePath, BitmapFactory.Options decodeOptions, String encrypted) throws Exception {
        if (encrypted == null) {
            try (InputStream fis = new FileInputStream(new File(imagePath))) {
                return BitmapFactory.decodeStream(fis);
            }
        }
        byte[] imageBytes = null;
        try (InputStream fis = new FileInputStream(new File(imagePath))) {
            // The buffer is sized by available() (at least one byte, so an empty file reads end of
            // stream), and the loop keeps reading until end of stream.
            byte[] buffer = new byte[Math.max(fis.available(), 1)];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            while (true) {
                int bytesRead = fis.read(buffer);
                if (bytesRead == -1) {
                    imageBytes = baos.toByteArray();
                    break;
                }
                baos.write(buffer, 0, bytesRead);
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        // If reading failed, imageBytes is still null, so imageBytes.length throws and the catch
        // below returns null.
        try {
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, decodeOptions);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lazily creates the single instance; the encrypted value is read from whichever context is
     * passed first, and contexts passed later are ignored.
     */
    public static BitmapLoader getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapLoader(context);
        }
        return instance;
    }

    /**
     * Turns any exception from decodeBitmap into a null result, so callers check for null instead
     * of catching.
     */
    public Bitmap loadBitmap(String imagePath, BitmapFactory.Options options) {
        try {
            return decodeBitmap(imagePath, options, this.encrypted);
        } catch (Exception e) {
            return null;
        }
    }

    public class Slideshow {

        /**
         * Starts at -1 so that the first tick advances to the first path.
         */
        public int index;
        public Handler handler;
        public SoftReference<ImageView> imageViewRef;
        public List<String> imagePaths;
        public BitmapFactory.Options decodeOptions;
        /**
         * Has the first frame's size; decodeOptions reuse its memory for each new frame. It is
         * null once released or when the first image failed to load.
         */
        public Bitmap bufferBitmap;
        public boolean running;
        /**
         * True while a SlideTask is queued on the handler; start() uses it to avoid launching a
         * second chain.
         */
        public boolean posted;
        public int intervalMillis;

        public Slideshow(ImageView imageView, List<String> imagePaths, int perSec) {
            this.bufferBitmap = null;
            // The no-argument Handler binds to the calling thread's Looper, so the slideshow must
            // be built on a thread that has one, and every later tick runs there.
            this.handler = new Handler();
            this.imagePaths = imagePaths;
            this.index = -1;
            this.imageViewRef = new SoftReference<>(imageView);
            this.running = false;
            this.posted = false;
            // One second split by the frame rate: 4 per second gives 250 ms. Above 1000 per second
            // the integer result is 0, and a rate of 0 throws ArithmeticException.
            this.intervalMillis = 1000 / perSec;
            // decodeOptions is still null at this point, so the first image is decoded with
            // default options.
            Bitmap startBitmap = BitmapLoader.this.loadBitmap(this.imagePaths.get(0), this.decodeOptions);
            // If the first image fails to decode, bufferBitmap stays null and start() never begins
            // the slideshow.
            if (startBitmap != null) {
                imageView.setImageBitmap(startBitmap);
                // setImageBitmap wraps the bitmap in a BitmapDrawable, which makes this cast hold.
                Bitmap drawableBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                if (drawableBitmap != null) {
                    // Uses the same width, height and config as the first image. Frames decoded
                    // into it through inBitmap reuse its memory, which needs inMutable set.
                    this.bufferBitmap = Bitmap.createBitmap(drawableBitmap.getWidth(), drawableBitmap.getHeight(), drawableBitmap.getConfig());
                    this.decodeOptions = new BitmapFactory.Options();
                    this.decodeOptions.inBitmap = this.bufferBitmap;
                    this.decodeOptions.inMutable = true;
                    this.decodeOptions.inSampleSize = 1;
                }
            }
        }

        public synchronized void start() {
            if (this.bufferBitmap != null) {
                this.running = true;
                // If a task is still queued, it keeps the chain going by itself once running is
                // true again.
                if (!this.posted) {
                    // The first tick runs at once on the caller's thread; later ticks come from
                    // the handler.
                    new SlideTask().run();
                }
            }
        }

        public synchronized void stop() {
            // Nothing is removed from the handler; the queued task sees running false on its next
            // tick and ends the chain.
            this.running = false;
        }

        public class SlideTask implements Runnable {
            public SlideTask() {
            }

            public void run() {
                ImageView imageView = imageViewRef.get();
                if (running && imageView != null) {
                    posted = true;
                    // Reposting before the decode keeps the chain alive even when the view is
                    // hidden or the frame below fails.
                    handler.postDelayed(this, intervalMillis);
                    // While the view is hidden, the frame and index stay as they are until a later
                    // tick.
                    if (imageView.isShown()) {
                        index++;
                        // Wraps around: with three paths, index 2 becomes 3 here and is reset to
                        // 0.
                        if (index >= imagePaths.size()) {
                            index = 0;
                        }
                        String imagePath = imagePaths.get(index);
                        Bitmap decodedBitmap = null;
                        // With a buffer, the frame is decoded into its memory through
                        // decodeOptions.inBitmap.
                        if (bufferBitmap != null) {
                            try {
                                decodedBitmap = BitmapLoader.this.loadBitmap(imagePath, decodeOptions);
                            } catch (Exception e) {
                            }
                            if (decodedBitmap != null) {
                                imageView.setImageBitmap(decodedBitmap);
                                return;
                            } else {
                                // After the first failed decode the buffer is released, and this
                                // and later frames take the plain path.
                                decodeOptions.inBitmap = null;
                                imageView.setImageBitmap(BitmapLoader.this.loadBitmap(imagePath, decodeOptions));
                                bufferBitmap.recycle();
                                bufferBitmap = null;
                                return;
                            }
                        }
                        // Reached only after the buffer was released, so decodeOptions no longer
                        // point at it.
                        imageView.setImageBitmap(BitmapLoader.this.loadBitmap(imagePath, decodeOptions));
                        return;
                    }
                    return;
                }
                // Reached when stopped or when the ImageView was collected; clearing posted lets a
                // later start() begin a new chain.
                posted = false;
            }
        }
    }
}
