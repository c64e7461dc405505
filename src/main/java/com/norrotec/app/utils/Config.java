/*
 * Holds only string constants and one enum. Several names share one value, so a screen that sends
 * under one name and a screen that reads under another still use the same key.
 */
package com.norrotec.app.utils;

/**
 * Intent extra keys and folder names. Keys that one screen puts and another reads under another
 * name carry the same string.
 */
public class Config {
    /**
     * All seven names here resolve to "intent_extra", so one Intent holds only one value under any
     * of them. A second put with another of these names replaces the first.
     */
    public static final String INTENT_EXTRA = "intent_extra";
    public static final String KEY_EXTRA = INTENT_EXTRA;
    public static final String BUY_TYPE = INTENT_EXTRA;
    public static final String IMAGE_URLS = INTENT_EXTRA;
    public static final String IMAGE_LIST = INTENT_EXTRA;
    public static final String EXTRA_IMAGE_URLS = INTENT_EXTRA;
    public static final String bundle_content = INTENT_EXTRA;
    public static final String KEY_COUNT = "count";
    /**
     * BUY_COUNT and KEY_COUNT are the same "count" key, and EXTRA_POSITION and IMAGE_POSITION are
     * the same "position" key.
     */
    public static final String BUY_COUNT = KEY_COUNT;
    public static final String IMAGE_POSITION = "position";
    public static final String EXTRA_POSITION = IMAGE_POSITION;
    // PhotoWallActivity returns its picks under "code" and "paths"
    public static final String EXTRA_CODE = "code";
    public static final String bundle_code = EXTRA_CODE;
    public static final String EXTRA_PATHS = "paths";
    public static final String bundle_select_pic_path = EXTRA_PATHS;
    public static final String bundle_id = "bundle_id";
    public static final String bundle_type = "bundle_type";
    public static final String CAT_ID = "cat_id";
    public static final String SPECIAL_LIST = "special_list";
    public static final String EXTRA_KEYWORD = "keyword";
    // folders under the external storage
    public static final String cacheFileName = "norrotec";
    /**
     * The path is relative to the external storage root, where StorageManager creates it as
     * norrotec/photo.
     */
    public static final String PHOTO_DIR = cacheFileName + "/photo";

    /**
     * Each status carries an int id; UploadNo has id 0.
     */
    public enum Upload_Status {
        UploadNo(0);

        private final int id;

        Upload_Status(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
