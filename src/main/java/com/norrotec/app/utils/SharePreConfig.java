/*
 * Thin static wrappers over one private SharedPreferences file, qmf_config. Every write uses
 * apply(), so the change is visible in memory at once and written to disk in the background.
 */
package com.norrotec.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's settings in one preferences file: role ids, the last location, the server host.
 */
public class SharePreConfig {
    public static final String FILE_NAME = "qmf_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStrConfig(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveSet(Context context, String key, Set<String> values) {
        sp(context).edit().putStringSet(key, values).apply();
    }

    /**
     * The returned set belongs to SharedPreferences and must not be modified; copy it before
     * changing and saving it.
     */
    public static Set<String> getSet(Context context, String key, Set<String> defValues) {
        return sp(context).getStringSet(key, defValues);
    }

    public static void removeConfig(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
