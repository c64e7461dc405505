/*
 * A popup with no content of its own; its constructor only passes the context up.
 */
package com.norrotec.app.popupwindow;

import android.content.Context;

/**
 * Time popup of the goods and shop screens; they only declare a field of this type.
 */
public class TimePopWindow extends BasePopupWindow {

    public TimePopWindow(Context context) {
        super(context);
    }
}
