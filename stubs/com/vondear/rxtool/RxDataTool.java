// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool;

public class RxDataTool {

    /** "13812345678" becomes "138****5678"; anything not 11 long is returned as it is. */
    public static String hideMobilePhone4(String mobile) {
        return mobile == null || mobile.length() != 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
