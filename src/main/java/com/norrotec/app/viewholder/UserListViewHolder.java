/*
 * Binds one UserSingleStaticVO to a row of the user_list_item layout. The constructor inflates the
 * layout and caches five TextViews. setData writes the name, mobile and the consume and commission
 * amounts as plain text, and turns trackStatus into a coloured label.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.UserListAdapter;
import com.norrotec.app.wshop.bean.UserSingleStaticVO;

public class UserListViewHolder extends BaseViewHolder<UserSingleStaticVO> {

    private TextView list_name;
    private TextView list_phone;
    private TextView list_cost;
    private TextView list_profit;
    private TextView list_status;
    /**
     * Holds a UserListAdapter despite the field name; only its getter and setter touch it.
     */
    private UserListAdapter spreadAdapter;

    private Context mContext;
    @Override
    protected int getDataPosition() {
        return super.getDataPosition();
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public UserListViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_list_item);
        list_name = (TextView) itemView.findViewById(R.id.list_name);
        list_phone = (TextView) itemView.findViewById(R.id.list_phone);
        list_status = (TextView) itemView.findViewById(R.id.list_status);
        list_cost = (TextView) itemView.findViewById(R.id.list_cost);
        list_profit = (TextView) itemView.findViewById(R.id.list_profit);
    }

    @Override
    public void setData(UserSingleStaticVO data) {
        // Concatenating with "" makes a null name or mobile show as the text "null" instead of
        // throwing.
        list_name.setText(""+data.getUserName());
        list_phone.setText(""+data.getMobile());
        // trackStatus is unboxed for each comparison, so it must not be null. 0 gives black 未知
        // (unknown), 1 grey 无 (none) and 2 orange 中 (medium). Every other value, negative ones
        // included, gives red 强 (strong).
        if(data.getTrackStatus()==0){
            list_status.setTextColor(list_status.getContext().getResources().getColor(R.color.black));
            list_status.setText("未知");
        }else if(data.getTrackStatus()==1){
            list_status.setTextColor(list_status.getContext().getResources().getColor(R.color.grey_qmf_bg));
            list_status.setText("无");
        }else if(data.getTrackStatus()==2){
            list_status.setTextColor(list_status.getContext().getResources().getColor(R.color.orange_bg));
            list_status.setText("中");
        }else{
            list_status.setTextColor(list_status.getContext().getResources().getColor(R.color.red_qmf_bg));
            list_status.setText("强");
        }
        // Amounts are printed as raw Long values with no formatting, so 1250 shows as "1250".
        list_cost.setText(""+data.getConsumeMoney());
        list_profit.setText(""+data.getCommissionMoney());
    }

    public UserListAdapter getSpreadAdapter() {
        return spreadAdapter;
    }

    public void setSpreadAdapter(UserListAdapter spreadAdapter) {
        this.spreadAdapter = spreadAdapter;
    }
}
