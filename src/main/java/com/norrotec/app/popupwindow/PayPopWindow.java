/*
 * Shows a full-width payment sheet with a price label, a close icon and two check boxes that act
 * as a two-way choice. The pay button posts a message with the tag as what and an Integer type as
 * obj, then closes the sheet. The type is 1 when the first box is checked and 2 otherwise.
 * setPrice writes to a label that init creates, so the label exists once the constructor returns.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;

public class PayPopWindow extends BasePopupWindow {
    private TextView pay_price_show;
    private ImageView pay_close;
    private CheckBox wx_check;
    private CheckBox zfb_check;
    private TextView pay_button;
    private String price;
    private Handler handler;
    //标签
    private int tag = 0;

    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());

    public PayPopWindow(Context context, Handler handler, int tag) {
        super(context);
        this.handler = handler;
        this.tag = tag;
        init();
    }

    /**
     * Updates the stored price and the shown label together.
     */
    public void setPrice(String price) {
        this.price = price;
        pay_price_show.setText("" + price);
    }

    @SuppressLint("InflateParams")
    private void init() {
        View view = inflater.inflate(R.layout.popwindow_pay, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The price starts as an empty string until setPrice is called.
        price = "";
        wx_check = (CheckBox) view.findViewById(R.id.wx_check);
        zfb_check = (CheckBox) view.findViewById(R.id.zfb_check);
        pay_button = (TextView) view.findViewById(R.id.pay_button);
        pay_price_show = (TextView) view.findViewById(R.id.pay_price_show);
        pay_close = (ImageView) view.findViewById(R.id.pay_close);

        // each check box holds the other one, so checking one unchecks its partner
        wx_check.setTag(zfb_check);
        zfb_check.setTag(wx_check);

        pay_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                dismiss();
            }
        });
        wx_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check clears the partner. Unchecking the partner fires its listener with
                // false, which does nothing, so the chain stops after one step.
                if (isChecked) {
                    ((CheckBox) buttonView.getTag()).setChecked(false);
                }
            }
        });
        zfb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((CheckBox) buttonView.getTag()).setChecked(false);
                }
            }
        });
        pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                int type = 1;
                // Only the first box is tested, so having neither box checked also gives type 2.
                if (wx_check.isChecked()) {
                    type = 1;
                } else {
                    type = 2;
                }
                if (handler != null) {
                    // The type is autoboxed to an Integer as the message obj.
                    handler.obtainMessage(tag, type).sendToTarget();
                }
                // The sheet closes even when no handler is set.
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

}
