/*
 * A title-less dialog with four EditTexts and a button. The first three fields take hints, and the
 * fourth is the remark. The button passes all four trimmed texts to the listener. Subclasses give
 * other hints through the protected constructor and can read fields directly.
 */
package com.norrotec.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrotec.app.R;

/**
 * Size entry for a custom product: three numbers (length, width, height) and a remark, handed to
 * the listener by the button. The caller validates and dismisses.
 */
public class CustomParamDialog extends Dialog {
    private final TextView tvTitle;
    private final Button btn;
    /**
     * The order is fixed by the ids array below: first, width, third, remark.
     */
    protected final EditText[] fields = new EditText[4];
    private OnItemClickListener listener;

    public CustomParamDialog(Context context) {
        this(context, "长度", "宽度", "高度");
    }

    protected CustomParamDialog(Context context, String... hints) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_param);
        tvTitle = findViewById(R.id.tv_title);
        btn = findViewById(R.id.btn_next);
        // Hints are given to the fields in order until they run out. A subclass that passes two
        // hints leaves the third field and the remark without one, and hints beyond four are
        // ignored.
        int[] ids = {R.id.et_first, R.id.et_width, R.id.et_third, R.id.et_remark};
        for (int i = 0; i < fields.length; i++) {
            fields[i] = findViewById(ids[i]);
            if (i < hints.length) {
                fields[i].setHint(hints[i]);
            }
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The texts are trimmed, and an empty field arrives as an empty string;
                    // nothing is parsed or checked here.
                    listener.onNextClick(text(0), text(1), text(2), text(3));
                }
            }
        });
    }

    private String text(int i) {
        return fields[i].getText().toString().trim();
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * Gives the caller the button itself, for example to change its text.
     */
    public Button getBtn() {
        return btn;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onNextClick(String first, String width, String third, String remark);
    }
}
