/*
 * A ProgressDialog with a static show() that sets the message, cancelability and cancel listener,
 * shows the dialog and returns it for a later dismiss.
 */
package com.norrotec.app.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The waiting dialog: a spinner with a message.
 */
public class CustomProgress extends ProgressDialog {

    public CustomProgress(Context context) {
        super(context);
    }

    /**
     * With cancelable false, Back does not close the dialog and the cancel listener never runs, so
     * the caller must call dismiss().
     */
    public static CustomProgress show(Context context, String message, boolean cancelable, OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
