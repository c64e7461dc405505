/*
 * An empty PopupWindow subclass that only forwards the context, so the app's popups share one base
 * type.
 */
package com.norrotec.app.popupwindow;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Common base of the app's popups; each subclass sets its own content, size and background.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }
}
