/*
 * Renders one ProfitDTO in a profit_item row: a masked source mobile number, the profit amount,
 * the description and the creation time. The constructor caches the four text views once, and
 * setData overwrites all of them on each bind. OrderListViewHolder extends this class and uses
 * this binding as-is.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.ProfitAdapter;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.ProfitDetail;
import com.norrotec.app.wshop.bean.dto.ProfitDTO;

import java.util.Date;

public class ProfitViewHolder extends BaseViewHolder<ProfitDTO> {


    ///设置条目点击事件
    public interface ItemOnClick {
        public void onClick(Context context , int id, ProfitDetail profitDetail);
    }

    private TextView profit_itme_phone;
    private TextView profit_itme_money;
    private TextView profit_itme_time;
    private TextView profit_itme_des;
    private Context mContext;
    private ItemOnClick mOnClick = null;

    private ProfitAdapter profitAdapter;

    public void setProfitAdapter(ProfitAdapter profitAdapter) {
        this.profitAdapter = profitAdapter;
    }

    public ProfitViewHolder(ViewGroup parent) {
        super(parent, R.layout.profit_item);
        profit_itme_phone = (TextView) itemView.findViewById(R.id.profit_itme_phone);
        profit_itme_money = (TextView) itemView.findViewById(R.id.profit_itme_money);
        profit_itme_time = (TextView) itemView.findViewById(R.id.profit_itme_time);
        profit_itme_des = (TextView) itemView.findViewById(R.id.profit_itme_des);
    }

    public void setmOnClick(ItemOnClick itemOnClick) {
        mOnClick = itemOnClick;
    }

    public void setmContext(Context c) {
        mContext = c;
    }

    @Override
    public void setData(ProfitDTO profitDetail) {
        String str = profitDetail.getSourceUserMobile();
        // substring(7,11) needs at least 11 characters, so shorter or missing numbers show blank
        // instead of throwing.
        if( str==null || str.length()<11 ){
            profit_itme_phone.setText("");
        }else{
            //隐藏手机号中间四位
            profit_itme_phone.setText(str.substring(0,3)+"****"+str.substring(7,11));
        }
        // The amount is divided by 100 in floating point: 1250 shows as "+12.5". getProfitPrice
        // must be non-null.
        profit_itme_money.setText("+"+profitDetail.getProfitPrice().doubleValue()/100d);
        // Concatenation shows a null description as the text "null".
        profit_itme_des.setText(""+profitDetail.getDes());
	    Date date = new Date();
	    // setTime takes epoch milliseconds, so getCreateDate is read as milliseconds since 1970.
	    date.setTime(profitDetail.getCreateDate());
	    profit_itme_time.setText(""+ StringUtil.formatTime2(date));
    }

}
