/*
 * Fills one customer row (UserSingleStaticVO) with a name, phone, follow-up intent label and its
 * color, consumed and commission amounts, and an alternating row background. The views are looked
 * up inside setData, so each bind repeats the lookups. setContext must be called before the first
 * bind, because every color is resolved through that context. The adapter and the click callback
 * are stored, but setData does not use them.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.Center_CustomerAdapter;
import com.norrotec.app.wshop.bean.UserSingleStaticVO;

public class Center_CustomerViewHolder extends BaseViewHolder<UserSingleStaticVO> {

    private Context context;
    private TextView customer_name;
    private TextView customer_phone;
    private TextView customer_status;
    private TextView customer_money;
    private TextView customer_cost;
    private Center_CustomerViewHolder.ItemOnClick mOnClick = null;
    private Center_CustomerAdapter designAdapter;
    private LinearLayout customer_line;

    public Center_CustomerViewHolder(ViewGroup parent) {
        super(parent, R.layout.center_customer_item);
    }

    @Override
    public void setData(UserSingleStaticVO data) {
        super.setData(data);
        customer_name = itemView.findViewById(R.id.customer_name);
        customer_phone = itemView.findViewById(R.id.customer_phone);
        customer_status = itemView.findViewById(R.id.customer_status);
        customer_money = itemView.findViewById(R.id.customer_money);
        customer_cost = itemView.findViewById(R.id.customer_cost);
        customer_line = itemView.findViewById(R.id.customer_line);
        // Even positions get white and odd positions get gey_qmf_line, which gives striped rows:
        // position 0 is white, 1 is grey and 2 is white.
        int position = getPosition();
        if(position%2==0){
            customer_line.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            customer_line.setBackgroundColor(context.getResources().getColor(R.color.gey_qmf_line));
        }
        customer_name.setText(""+data.getUserName());
        // Any exception from reading or setting the phone is printed and skipped, so the rest of
        // the row still binds.
        try {
            customer_phone.setText(""+data.getMobile());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //0未跟进  1无意向，2中，3强
        if(data.getTrackStatus()==1){
            customer_status.setText("无意向");
            customer_status.setTextColor(context.getResources().getColor(R.color.red_qmf_bg));
        }else if (data.getTrackStatus()==2){
            customer_status.setText("中");
            customer_status.setTextColor(context.getResources().getColor(R.color.orange_bg));
        }else if (data.getTrackStatus()==3){
            customer_status.setText("强");
            customer_status.setTextColor(context.getResources().getColor(R.color.text_333));
        }else {
            customer_status.setText("未");
            customer_status.setTextColor(context.getResources().getColor(R.color.green_text));
        }
        // Both amounts are divided by 100 before they are shown, and the concatenation with ""
        // turns the result into text.
        customer_cost.setText(""+data.getConsumeMoney()/100);
        customer_money.setText(""+data.getCommissionMoney()/100);
    }

    public void setDesignAdapter(Center_CustomerAdapter designAdapter) {
        this.designAdapter = designAdapter;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setmOnClick(Center_CustomerViewHolder.ItemOnClick mOnClick) {
        this.mOnClick = mOnClick;
    }
    public interface ItemOnClick {
        void onClick(Context context,UserSingleStaticVO data);
    }

}
