/*
 * Read-only popup showing a seller's figures from a UserStaticVO. The constructor runs init to
 * inflate the layout and find every text view, then fills them through setData. setData can be
 * called again later to refresh the shown values. With null data the views keep their layout text.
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
import com.norrotec.app.wshop.bean.dto.UserStaticVO;

public class CenterSellerPopWindow extends BasePopupWindow {

    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());

    private TextView pop_seller_name, pop_seller_phone, pop_seller_addr, pop_seller_member, pop_seller_cost, pop_seller_money;
    private TextView pop_seller_level1, pop_seller_level2, pop_seller_level3, pop_seller_level4, pop_seller_new_1, pop_seller_new_2, pop_seller_new_3, pop_seller_new_4;

    private UserStaticVO data = null;

    public CenterSellerPopWindow(Context context, UserStaticVO data) {
        super(context);
        this.data = data;
        init();
        // This order is required: setData writes into views that init has just found.
        setData(this.data);
    }

    @SuppressLint("InflateParams")
    private void init() {
        View view = inflater.inflate(R.layout.popwindow_center_seller, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        //init
        pop_seller_name = (TextView) view.findViewById(R.id.pop_seller_name);
        pop_seller_phone = (TextView) view.findViewById(R.id.pop_seller_phone);
        pop_seller_addr = (TextView) view.findViewById(R.id.pop_seller_addr);
        pop_seller_member = (TextView) view.findViewById(R.id.pop_seller_member);
        pop_seller_level1 = (TextView) view.findViewById(R.id.pop_seller_level1);
        pop_seller_level2 = (TextView) view.findViewById(R.id.pop_seller_level2);
        pop_seller_level3 = (TextView) view.findViewById(R.id.pop_seller_level3);
        pop_seller_level4 = (TextView) view.findViewById(R.id.pop_seller_level4);
        pop_seller_cost = (TextView) view.findViewById(R.id.pop_seller_cost);
        pop_seller_money = (TextView) view.findViewById(R.id.pop_seller_money);
        pop_seller_new_1 = (TextView) view.findViewById(R.id.pop_seller_new_1);
        pop_seller_new_2 = (TextView) view.findViewById(R.id.pop_seller_new_2);
        pop_seller_new_3 = (TextView) view.findViewById(R.id.pop_seller_new_3);
        pop_seller_new_4 = (TextView) view.findViewById(R.id.pop_seller_new_4);

    }

    public void setData(UserStaticVO data) {
        this.data = data;
        // Null data is still stored, but it leaves every view unchanged.
        if (data != null) {
            // The + "" renders numbers as text and null fields as "null".
            pop_seller_name.setText(data.getName() + "");
            pop_seller_phone.setText(data.getMobile() + "");
            pop_seller_addr.setText(data.getAddr() + "");
            pop_seller_member.setText(data.getCustomerCount() + "");
            pop_seller_level1.setText(data.getStrongCount() + "");
            pop_seller_level2.setText(data.getMediumCount() + "");
            pop_seller_level3.setText(data.getUnkownCount() + "");
            pop_seller_level4.setText(data.getNoPurposeCount() + "");
            // Both money values are divided by 100 using long integer division, so the remainder
            // is dropped: 12345 shows as "￥123" and 99 shows as "￥0".
            pop_seller_cost.setText("￥" + data.getConsumeMoney().longValue() / 100L);
            pop_seller_money.setText("￥" + data.getCommission().longValue() / 100L);
            pop_seller_new_1.setText(data.getMerchantCountSub() + "");
            pop_seller_new_2.setText(data.getCustomerCountSub() + "");
            pop_seller_new_3.setText(data.getMerchantCountThree() + "");
            pop_seller_new_4.setText(data.getCustomerCountThree() + "");
        }
    }


}
