// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool;

public class RxImageTool {

    public static int dp2px(float dp) {
        return (int) (dp * RxTool.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
