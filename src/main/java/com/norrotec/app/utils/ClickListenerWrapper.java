/*
 * Wraps a listener so that a tap on the same view within a second of the previous tap is dropped,
 * using AppUtils' shared last-click record.
 */
package com.norrotec.app.utils;

import android.view.View;

/**
 * Passes a click on unless it repeats one on the same view too quickly (see AppUtils.isReClick).
 */
public class ClickListenerWrapper implements View.OnClickListener {
    private final View.OnClickListener listener;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isReClick(v)) {
            listener.onClick(v);
        }
    }
}
