// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool.view;

import android.widget.Toast;

import com.vondear.rxtool.RxTool;

public class RxToast {

    public static void normal(String message) {
        Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
