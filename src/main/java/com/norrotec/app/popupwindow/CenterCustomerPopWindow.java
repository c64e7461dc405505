/*
 * Full-width, focusable popup with five options that all share the caller's click listener. The
 * listener tells them apart by each view's string tag, which is set here.
 */
package com.norrotec.app.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;

public class CenterCustomerPopWindow extends BasePopupWindow {

    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
    private View.OnClickListener clickListener;

    private TextView pop_customer_0, pop_customer_1, pop_customer_2, pop_customer_3, pop_customer_4;

    public CenterCustomerPopWindow(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        // init runs after the listener is stored, because it attaches that listener to every
        // option.
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        View view = inflater.inflate(R.layout.popwindow_center_customer, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        //init
        pop_customer_0 = (TextView) view.findViewById(R.id.pop_customer_0);
        pop_customer_1 = (TextView) view.findViewById(R.id.pop_customer_1);
        pop_customer_2 = (TextView) view.findViewById(R.id.pop_customer_2);
        pop_customer_3 = (TextView) view.findViewById(R.id.pop_customer_3);
        pop_customer_4 = (TextView) view.findViewById(R.id.pop_customer_4);
        //set data
        pop_customer_0.setTag("");
        pop_customer_1.setTag("1");
        pop_customer_2.setTag("2");
        pop_customer_3.setTag("0");
        pop_customer_4.setTag("3");

        pop_customer_0.setOnClickListener(clickListener);
        pop_customer_1.setOnClickListener(clickListener);
        pop_customer_2.setOnClickListener(clickListener);
        pop_customer_3.setOnClickListener(clickListener);
        pop_customer_4.setOnClickListener(clickListener);

    }


}
