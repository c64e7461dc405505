// Stand-in for the RxUI library (com.vondear.rxui), written from the app's calls.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.progressing.SpinKitView;

/** A spinner above a line of text. */
public class RxDialogLoading extends RxDialog {

    private final SpinKitView loadingView;
    private final TextView tvLoading;

    public RxDialogLoading(Context context) {
        super(context);
        LinearLayout panel = panel();
        loadingView = new SpinKitView(context);
        panel.addView(loadingView);
        tvLoading = text(panel, "加载中...", 14, Color.DKGRAY);
    }

    public void setLoadingText(CharSequence text) {
        tvLoading.setText(text);
    }

    public SpinKitView getLoadingView() {
        return loadingView;
    }

    /** Closes the dialog and shows the tip, if there is one, as a toast. */
    public void cancel(String tip) {
        cancel();
        if (!TextUtils.isEmpty(tip)) RxToast.normal(tip);
    }
}
