/*
 * Shows a full-width box with a price field and a submit button, and passes a non-empty trimmed
 * entry to a handler. Submit rejects empty input with a short toast and keeps the box open.
 * Otherwise it posts a message with the tag as what and the text as obj, then closes.
 */
package com.norrotec.app.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;

public class PostPricePopWindow extends BasePopupWindow {
    private TextView pop_submit;
    private EditText pop_price;
    private Handler handler;
    //标签
    private int tag = 0;

    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());

    public PostPricePopWindow(Context context, Handler handler, int tag) {
        super(context);
        this.handler = handler;
        this.tag = tag;
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        View view = inflater.inflate(R.layout.popwindow_post_price, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pop_submit = (TextView) view.findViewById(R.id.pop_submit);
        pop_price = (EditText) view.findViewById(R.id.pop_price);

        pop_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means an entry of only spaces counts as empty.
                String price = pop_price.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    Toast.makeText(v.getContext(), "请输入报价", Toast.LENGTH_SHORT).show();
                    // Returning here keeps the window open so the user can still type a price.
                    return;
                }
                if (handler != null) {
                    // The price is sent as text; no number parsing happens here.
                    handler.obtainMessage(tag, price).sendToTarget();
                }
                // Only reached after a non-empty entry, whether or not a handler is set.
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

}
