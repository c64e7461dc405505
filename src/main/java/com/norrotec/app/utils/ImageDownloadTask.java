/*
 * Does all the work on a new background thread. Each URL is fetched with Picasso's blocking get,
 * the bitmaps are layered in list order, the result is written as a PNG, and the outcome goes to
 * the Handler as a message.
 */
package com.norrotec.app.utils;

import android.graphics.Bitmap;
import android.os.Handler;

import com.squareup.picasso.Picasso;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Downloads the images, lays each one over the first (a product and its chosen parts) and saves
 * the result as a PNG at savePath. Posts 100 with the path when done, 101 on failure.
 */
public class ImageDownloadTask {
    private final ArrayList<String> urls;
    private final String savePath;
    private final Handler handler;

    public ImageDownloadTask(ArrayList<String> urls, String savePath, Handler handler) {
        this.urls = urls;
        this.savePath = savePath;
        this.handler = handler;
    }

    public void get() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = null;
                    for (String url : urls) {
                        // get() blocks until the image is downloaded, which is why this code runs
                        // off the main thread.
                        Bitmap image = Picasso.get().load(url).get();
                        // The first image is the base, and each later one is stretched over the
                        // running result by combineBitmap, so the first URL fixes the output size.
                        bitmap = bitmap == null ? image : AppUtils.combineBitmap(bitmap, image);
                    }
                    FileOutputStream out = new FileOutputStream(savePath);
                    // PNG is lossless, so the quality value has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // Success sends what 100 with savePath as obj, received on the handler's own
                    // thread.
                    handler.obtainMessage(100, savePath).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception ends here as an empty message 101. This includes a failed
                    // download, a folder for savePath that does not exist, and an empty URL list,
                    // which leaves bitmap null.
                    handler.sendEmptyMessage(101);
                }
            }
        }.start();
    }
}
