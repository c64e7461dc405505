/*
 * Subclasses RxUI's RxPopupSingleView without changes, so all behaviour is inherited from that
 * popup.
 */
package com.norrotec.app.widget;

import android.content.Context;

import com.vondear.rxui.view.popupwindows.RxPopupSingleView;

/**
 * Action menu under a title bar: RxUI's single-list popup.
 */
public class TitlePopupMenu extends RxPopupSingleView {

    public TitlePopupMenu(Context context) {
        super(context);
    }
}
