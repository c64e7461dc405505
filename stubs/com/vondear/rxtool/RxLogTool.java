// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool;

import android.util.Log;

public class RxLogTool {

    public static void d(Object msg) {
        Log.d("RxLogTool", String.valueOf(msg));
    }
}
