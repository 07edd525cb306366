/*
 * The chained setters only store the settings. launch reads them when it runs compress on a new
 * thread, and the listener's calls are posted to the main looper. compress reads the source file
 * twice: once for its bounds, to choose a power-of-two sample size, and once to decode the sampled
 * bitmap before writing it as a JPEG.
 */
package indi.toaok.pluto.core.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Compresses one image file into a JPEG in the target dir, off the main thread:
 * ImageCompressor.with(context).load(path).ignoreBy(kb).setTargetDir(dir)
 * .setCompressListener(listener).launch(). A file of ignoreBy KB or less is handed back as it is.
 * The image is sampled down until its longer side is at most 1280 px and saved at quality 60.
 */
public class ImageCompressor {

    /**
     * Limit for the longer side in px, reached by halving the decode size.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality, on the 0 to 100 scale of Bitmap.compress.
     */
    private static final int QUALITY = 60;

    private final Context context;
    private String path;
    /**
     * Size threshold in KB; 100 KB is used unless ignoreBy is called.
     */
    private int ignoreKb = 100;
    private String targetDir;
    private OnCompressListener listener;

    private ImageCompressor(Context context) {
        // Only the application context is kept, so the worker thread holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(String path) {
        this.path = path;
        return this;
    }

    public ImageCompressor ignoreBy(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public ImageCompressor setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public ImageCompressor setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        // Posting makes onStart run on the main thread after launch returns, even when launch is
        // called from the main thread.
        if (listener != null) main.post(listener::onStart);
        new Thread(() -> {
            try {
                final File result = compress();
                if (listener != null) main.post(() -> listener.onSuccess(result));
            } catch (final Exception e) {
                // Any Exception from compress, including runtime errors from decoding, is reported
                // to onError on the main thread.
                if (listener != null) main.post(() -> listener.onError(e));
            }
        }, "ImageCompressor").start();
    }

    /**
     * Runs on the calling thread; launch calls it from its worker thread.
     */
    File compress() throws IOException {
        File source = new File(path);
        if (!source.isFile()) throw new IOException("No image at " + path);
        // With ignoreKb 100 the limit is 102400 bytes. The long literal keeps ignoreKb * 1024 from
        // overflowing int, and the file returned is the source itself.
        if (source.length() <= ignoreKb * 1024L) return source;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // When the bounds pass cannot read the file, outWidth and outHeight stay at -1, so
        // longSide is 0 or below.
        if (longSide <= 0) throw new IOException("Not an image: " + path);
        int sample = 1;
        while (longSide / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(options);
        if (bitmap == null) throw new IOException("Cannot decode " + path);

        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        // The name is the current millis, an underscore, the source name without its last
        // extension, and ".jpg", e.g. photo.png becomes <millis>_photo.jpg; a name with no dot is
        // kept whole.
        File out = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            // Recycling in finally frees the bitmap's memory whether or not the write succeeds.
            bitmap.recycle();
        }
        return out;
    }

    /**
     * Each call opens its own stream, since the bounds pass has already read the first one to its
     * end.
     */
    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
