/*
 * Fills one row of a per-seller statistics table (UserStaticVO) with a 1-based row number, a
 * customer count, counts by intent level, a commission and a striped background. The views are
 * looked up on each setData call. setContext must run before the first bind, because the
 * background color comes from that context. Each bind installs a new click listener that passes
 * the row's data to the callback set through setmOnClick, which is typed as
 * Center_SellerAdapter.ItemOnClick and not as the nested interface.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.Center_SellerAdapter;
import com.norrotec.app.wshop.bean.dto.UserStaticVO;

public class Center_SellerViewHolder extends BaseViewHolder<UserStaticVO> {

    private Context context;
    private TextView seller_number;
    private TextView seller_name;
    private TextView seller_strong;
    private TextView seller_middle;
    private TextView seller_unknow;
    private TextView seller_no;
    private TextView seller_profit;
    private Center_SellerAdapter.ItemOnClick mOnClick = null;
    private Center_SellerAdapter designAdapter;
    private LinearLayout seller_line;

    public Center_SellerViewHolder(ViewGroup parent) {
        super(parent, R.layout.center_seller_item);
    }

    @Override
    public void setData(UserStaticVO data) {
        super.setData(data);
        seller_number = itemView.findViewById(R.id.seller_number);
        seller_name = itemView.findViewById(R.id.seller_name);
        seller_strong = itemView.findViewById(R.id.seller_strong);
        seller_middle = itemView.findViewById(R.id.seller_middle);
        seller_unknow = itemView.findViewById(R.id.seller_unknow);
        seller_no = itemView.findViewById(R.id.seller_no);
        seller_profit = itemView.findViewById(R.id.seller_profit);
        seller_line = itemView.findViewById(R.id.seller_line);


        int position = getPosition();
        // Rows are numbered from 1, so position 0 shows "1" and position 9 shows "10".
        seller_number.setText(""+(position+1));
        seller_name.setText(""+data.getCustomerCount());
        seller_strong.setText(""+data.getStrongCount());
        seller_middle.setText(""+data.getMediumCount());
        // getNoPurposeCount fills seller_unknow and getUnkownCount fills seller_no, so the view
        // names and the getter names do not line up one to one.
        seller_unknow.setText(""+data.getNoPurposeCount());
        seller_no.setText(""+data.getUnkownCount());
        seller_profit.setText(""+data.getCommission()/100);
        if(position%2==0){
            seller_line.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            seller_line.setBackgroundColor(context.getResources().getColor(R.color.gey_qmf_line));
        }

        // Setting the listener again on every bind replaces the one bound to the row's earlier
        // data, so a click always reports the record currently shown; if no callback is set, a
        // click does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null) {
                    mOnClick.onClick(view.getContext(),data);
                }
            }
        });
    }

    public void setDesignAdapter(Center_SellerAdapter designAdapter) {
        this.designAdapter = designAdapter;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The callback is read only when a click happens, so it can be set before or after binding.
     */
    public void setmOnClick(Center_SellerAdapter.ItemOnClick mOnClick) {
        this.mOnClick = mOnClick;
    }
    public interface ItemOnClick {
        void onClick(Context context,UserStaticVO userStaticVO);
    }
}
