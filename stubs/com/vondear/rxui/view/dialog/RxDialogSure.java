// Stand-in for the RxUI library (com.vondear.rxui), written from the app's calls.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Logo, title, content and a row of buttons: here one, "sure", which closes the dialog until a listener is set. */
public class RxDialogSure extends RxDialog {

    private final ImageView logoView;
    private final TextView tvTitle, tvContent, tvSure;
    protected final LinearLayout buttons;

    public RxDialogSure(Context context) {
        super(context);
        LinearLayout panel = panel();
        logoView = new ImageView(context);
        panel.addView(logoView);
        tvTitle = text(panel, null, 18, Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent = text(panel, null, 15, Color.DKGRAY);
        buttons = new LinearLayout(context);
        panel.addView(buttons, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvSure = button("确定");
    }

    protected TextView button(String text) {
        TextView tv = text(buttons, text, 16, Color.BLACK);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tv.setOnClickListener(v -> dismiss());
        return tv;
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public ImageView getLogoView() {
        return logoView;
    }

    public TextView getContentView() {
        return tvContent;
    }

    public TextView getSureView() {
        return tvSure;
    }

    public void setSure(String text) {
        tvSure.setText(text);
    }

    public void setSureListener(View.OnClickListener listener) {
        tvSure.setOnClickListener(listener);
    }
}
