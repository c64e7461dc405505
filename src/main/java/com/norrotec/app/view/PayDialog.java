/*
 * Shows a title-less dialog from the popwindow_pay layout, with a price text, two checkboxes, a
 * close button and a pay button. One shared listener makes the two boxes mutually exclusive. The
 * pay button passes the state of the zfb box to the single OnPayClickListener and leaves the
 * dialog open.
 */
package com.norrotec.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norrotec.app.R;

/**
 * Payment choice over PayPopWindow's layout: WeChat or Alipay (one at a time) and a pay button,
 * which reports whether Alipay was chosen. The caller dismisses.
 */
public class PayDialog extends Dialog {
    private final TextView payPriceShow;
    private OnPayClickListener listener;

    public PayDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popwindow_pay);
        payPriceShow = findViewById(R.id.pay_price_show);
        final CheckBox wxCheck = findViewById(R.id.wx_check);
        final CheckBox zfbCheck = findViewById(R.id.zfb_check);
        CompoundButton.OnCheckedChangeListener onlyOne = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking a box clears the other. Unchecking does nothing, so both boxes can
                // end up unchecked. The cleared box's callback then sees false and stops, so there
                // is no loop.
                if (isChecked) {
                    (buttonView == wxCheck ? zfbCheck : wxCheck).setChecked(false);
                }
            }
        };
        wxCheck.setOnCheckedChangeListener(onlyOne);
        zfbCheck.setOnCheckedChangeListener(onlyOne);
        findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.pay_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This is true only when zfbCheck is checked. With neither box checked it
                    // reports false, the same as choosing wxCheck.
                    listener.OnPayClick(zfbCheck.isChecked());
                }
            }
        });
    }

    public void setPrice(String price) {
        payPriceShow.setText(price);
    }

    public void setOnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public interface OnPayClickListener {
        void OnPayClick(boolean isAli);
    }
}
