/*
 * loadImage uses the LRU memory cache when it can. Otherwise it clears the view, decodes the file
 * on a two-thread pool and posts the result to the main thread. Decoding reads the bounds first,
 * picks a sample size from the screen size and smallRate, then decodes the reduced bitmap. The
 * cache and the pool belong to the instance, so the views of one list should share one loader.
 */
package com.norrotec.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads local image files as thumbnails off the main thread, with a memory cache. The ImageView's
 * tag must be the path, so that a recycled view only gets its current image.
 */
public class SDCardImageLoader {
    private final int screenW;
    private final int screenH;
    /**
     * Two worker threads; further requests wait in the pool's queue in the order they arrive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The capacity is an eighth of the VM's maximum heap in bytes, matching sizeOf, which counts
     * each bitmap's bytes: a 256 MB heap allows 32 MB of thumbnails.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public SDCardImageLoader(int screenW, int screenH) {
        this.screenW = screenW;
        this.screenH = screenH;
    }

    /**
     * @param smallRate the thumbnail is about 1/smallRate of the screen's size
     */
    public void loadImage(final int smallRate, final String path, final ImageView imageView) {
        // This must be called on the main thread, because the cached image is set on the view
        // directly.
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Clears whatever a recycled view showed before while the decode runs.
        imageView.setImageBitmap(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // The sample size is the larger ratio of image to screen/smallRate, and
                // max(screen, 1) avoids division by zero. Example: a 4000×3000 photo on a
                // 1080×1920 screen with smallRate 3 gives max(12000/1080, 9000/1920) = max(11, 4)
                // = 11. BitmapFactory rounds that down to 8.
                options.inSampleSize = Math.max(1, Math.max(options.outWidth * smallRate / Math.max(screenW, 1),
                        options.outHeight * smallRate / Math.max(screenH, 1)));
                options.inJustDecodeBounds = false;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // A missing or unreadable file gives null, and the view stays empty.
                if (bitmap == null) {
                    return;
                }
                // LruCache synchronizes its methods, so the worker thread can store into it
                // directly.
                cache.put(path, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A view reused for another path since the request fails the tag check and
                        // keeps its current image; the bitmap stays cached for later use.
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
