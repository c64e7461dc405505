/*
 * Shows a full-width box with a title, a text field and a confirm button, and passes the entered
 * text to a handler. The title is used both as the heading and as the field hint. Confirm posts a
 * message with the tag as what and the trimmed text as obj, clears the field, then closes the
 * window. With no handler nothing is posted, the field keeps its text, and the window still
 * closes.
 */
package com.norrotec.app.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;

public class EditWithTitlePopWindow extends BasePopupWindow {
    private TextView textContent;
    private TextView edit_title;
    private EditText edit_text;
    private TextView edit_confirm;
    private Handler handler;
    private String title;
    //标签
    private int tag = 0;

    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());

    public EditWithTitlePopWindow(Context context, String title, Handler handler, int tag) {
        super(context);
        this.textContent = textContent;
        this.handler = handler;
        this.tag = tag;
        this.title = title;
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        View view = inflater.inflate(R.layout.spiner_edit_title, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        edit_title = (TextView) view.findViewById(R.id.edit_title);
        edit_text = (EditText) view.findViewById(R.id.edit_text);
        edit_confirm = (TextView) view.findViewById(R.id.edit_confirm);
        // Concatenating with an empty string shows the text null for a null title instead of
        // passing null.
        edit_title.setText("" + title);
        edit_text.setHint("" + title);

        edit_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (handler != null) {
                    // Trimming means an entry of only spaces arrives as an empty string; no
                    // emptiness check is made before posting.
                    handler.obtainMessage(tag, edit_text.getText().toString().trim()).sendToTarget();
                    // Clearing after the post means the field is empty the next time this same
                    // window is shown.
                    edit_text.setText("");
                }
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

}
