/*
 * A single shared instance. getPhotoSavePath creates norrotec/photo under the external storage if
 * needed and returns its absolute path with a trailing separator, ready for a file name to be
 * appended.
 */
package com.norrotec.app.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where saved photos go; getPhotoSavePath ends with a separator, callers append the file name.
 */
public class StorageManager {
    private static final StorageManager instance = new StorageManager();

    public static StorageManager getInstance() {
        return instance;
    }

    public String getPhotoSavePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), Config.PHOTO_DIR);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
