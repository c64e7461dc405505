/*
 * Binds one profit record (ProfitDTO) into the profit_item row: a partly masked source phone
 * number, the amount with a leading plus, a description and a formatted creation time. The four
 * text views are looked up once in the constructor and every setData call rewrites all of them, so
 * a recycled row never keeps old text. The context, click callback and adapter setters only store
 * references, and setData reads none of them.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.BalanceAdapter;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.ProfitDetail;
import com.norrotec.app.wshop.bean.dto.ProfitDTO;

import java.util.Date;

public class BalanceViewHolder extends BaseViewHolder<ProfitDTO> {

    private Context mContext;
    private BalanceViewHolder.ItemOnClick mOnClick = null;
    private TextView profit_itme_phone;
    private TextView profit_itme_money;
    private TextView profit_itme_time;
    private TextView profit_itme_des;
    private BalanceAdapter balanceAdapter;

    public BalanceViewHolder(ViewGroup parent) {
        super(parent, R.layout.profit_item);
        profit_itme_phone = itemView.findViewById(R.id.profit_itme_phone);
        profit_itme_money = itemView.findViewById(R.id.profit_itme_money);
        profit_itme_time = itemView.findViewById(R.id.profit_itme_time);
        profit_itme_des = itemView.findViewById(R.id.profit_itme_des);
    }


    public void setmOnClick(BalanceViewHolder.ItemOnClick mOnClick) {
        this.mOnClick = mOnClick;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(ProfitDTO data) {
        String sourceMobile = data.getSourceUserMobile();
        // Mask the middle four digits of the phone number
        if(sourceMobile!=null&&sourceMobile.length()>=11){
            profit_itme_phone.setText(sourceMobile.substring(0,3)+"****"+sourceMobile.substring(7,11));
        }else {
            profit_itme_phone.setText("");
        }
        // The value is treated as hundredths, and casting to double before dividing keeps the
        // fraction, so 1234 shows "+12.34" and 1200 shows "+12.0".
        profit_itme_money.setText("+"+((double)data.getProfitPrice()/100));
        profit_itme_des.setText(""+data.getDes());

        Date date = new Date();
        // getCreateDate is used as epoch milliseconds for the Date that formatTime2 turns into
        // text.
        date.setTime(data.getCreateDate());
        profit_itme_time.setText(""+ StringUtil.formatTime2(date));
    }

    public void setBalanceAdapter(BalanceAdapter balanceAdapter) {
        this.balanceAdapter = balanceAdapter;
    }
    public interface ItemOnClick {
        void onClick(Context context, int position, ProfitDetail data);
    }
}
