// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool;

public class RxRegTool {

    /** 11 digits starting with 1. */
    public static boolean isMobileSimple(String input) {
        return input != null && input.matches("^1\\d{10}$");
    }

    /** 11 digits starting with 13 to 19. */
    public static boolean isMobile(String input) {
        return input != null && input.matches("^1[3-9]\\d{9}$");
    }
}
