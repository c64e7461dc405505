// Stand-in for the RxUI library (com.vondear.rxui), written from the app's calls.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** RxDialogSure with a "cancel" button right of "sure". */
public class RxDialogSureCancel extends RxDialogSure {

    private final TextView tvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        tvCancel = button("取消");
    }

    public void setCancel(String text) {
        tvCancel.setText(text);
    }

    public void setCancelListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }
}
