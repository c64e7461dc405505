/*
 * A static store of the display's pixel size. initScreen must run before the getters, which return
 * 0 until then.
 */
package com.norrotec.app.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, measured once by initScreen.
 */
public class ScreenUtils {
    private static int screenW;
    private static int screenH;

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // widthPixels and heightPixels follow the current orientation, so a call made in landscape
        // swaps the two values.
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
    }

    public static int getScreenW() {
        return screenW;
    }

    public static int getScreenH() {
        return screenH;
    }
}
