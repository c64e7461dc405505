/*
 * Opens the dialer and formats dates in three fixed patterns.
 */
package com.norrotec.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number, so no call permission is needed. NEW_TASK lets a
        // non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * yyyyMMddHHmmss, used for photo file names.
     */
    public static String formatTime(Date date) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe. It
        // uses the default locale and time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }

    public static String formatTime2(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String formatTime3(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
