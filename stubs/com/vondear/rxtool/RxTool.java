// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class RxTool {

    /** The running application; the app never calls an init method, so it is looked up each time. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Disables the view and shows the seconds left, then shows hint and enables it again. */
    public static void countDown(final TextView textView, long waitTime, long interval, final String hint) {
        textView.setEnabled(false);
        new CountDownTimer(waitTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                String text = (millisUntilFinished + 999) / 1000 + "秒后" + hint;
                if (!text.contentEquals(textView.getText())) textView.setText(text);
            }

            @Override
            public void onFinish() {
                textView.setText(hint);
                textView.setEnabled(true);
            }
        }.start();
    }

    /** Keeps at most two digits after the decimal point. */
    public static void setEdTwoDecimal(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dot = s.toString().indexOf('.');
                if (dot >= 0 && s.length() > dot + 3) s.delete(dot + 3, s.length());
            }
        });
    }
}
