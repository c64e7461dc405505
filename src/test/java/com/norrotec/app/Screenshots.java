/*
 * Renders a view into an ARGB_8888 bitmap of its laid-out size and writes it as a PNG to the
 * folder named by the screens.dir property, target/screens by default, creating that folder if
 * needed; a file with the same name is overwritten.
 */
package com.norrotec.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a window's root view into a PNG under target/screens. Needs NATIVE graphics; in LEGACY mode only the background shows. */
public class Screenshots {
    public static File capture(View root, String name) throws IOException {
        // Runs pending main-thread work before drawing; a view with zero width or height would
        // make createBitmap throw IllegalArgumentException.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, name + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
