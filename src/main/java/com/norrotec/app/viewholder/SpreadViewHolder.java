/*
 * Binds one UserSingleStaticVO to a row of the spread_item layout in an EasyRecyclerView list. The
 * constructor inflates the layout through BaseViewHolder and caches four TextViews. setData fills
 * them on each bind with a row number, a masked phone, the formatted creation date and a cost.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.SpreadAdapter;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.UserSingleStaticVO;

public class SpreadViewHolder extends BaseViewHolder<UserSingleStaticVO> {

    private TextView spread_id;
    private TextView spread_phone;
    private TextView spread_time;
    private TextView spread_cost;
    private SpreadAdapter spreadAdapter;

    private Context mContext;
    @Override
    protected int getDataPosition() {
        return super.getDataPosition();
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public SpreadViewHolder(ViewGroup parent) {
        super(parent, R.layout.spread_item);
        spread_id = (TextView) itemView.findViewById(R.id.spread_id);
        spread_time = (TextView) itemView.findViewById(R.id.spread_time);
        spread_cost = (TextView) itemView.findViewById(R.id.spread_cost);
        spread_phone = (TextView) itemView.findViewById(R.id.spread_phone);
    }

    @Override
    public void setData(UserSingleStaticVO data) {
        // getDataPosition is zero-based, so the first row shows "1".
        spread_id.setText(""+(getDataPosition()+1));
        String phone = data.getMobile();
        // mask the middle digits of the phone number
        if (phone.length() > 10){
            spread_phone.setText(phone.substring(0,3)+"****"+ phone.substring(7,11));
        }else {
            // Shorter numbers are blanked rather than shown unmasked.
            spread_phone.setText("");
        }
        spread_time.setText(""+ StringUtil.formatTime3(data.getCreateDate()));
        // The cost always shows "0", whatever the data holds.
        spread_cost.setText("0");
    }

    public SpreadAdapter getSpreadAdapter() {
        return spreadAdapter;
    }

    public void setSpreadAdapter(SpreadAdapter spreadAdapter) {
        this.spreadAdapter = spreadAdapter;
    }
}
