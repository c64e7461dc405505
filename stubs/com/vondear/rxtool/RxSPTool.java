// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool;

import android.content.Context;
import android.content.SharedPreferences;

public class RxSPTool {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("RxSPTool", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
