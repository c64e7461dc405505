/*
 * A single shared instance whose getAccessControlRoot creates the norrotec folder on the external
 * storage if it is missing and returns its absolute path.
 */
package com.norrotec.app.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's folder on the external storage (downloads such as update.apk go there).
 */
public class SDCardUtil {
    private static final SDCardUtil instance = new SDCardUtil();

    public static SDCardUtil getInstance() {
        return instance;
    }

    public String getAccessControlRoot() {
        File dir = new File(Environment.getExternalStorageDirectory(), Config.cacheFileName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
