/*
 * Withdrawal account list on RecyclerArrayAdapter. Each row shows the account type, name and rate,
 * plus a delete button that reports the row's JAccountBean to OnAccountClickListener. The
 * selectMode flag, fixed at construction, hides that button.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.wshop.bean.JAccountBean;

//提现账号列表；选择模式下不显示删除
public class JAccountAdapter extends RecyclerArrayAdapter<JAccountBean> {
    /**
     * Set once in the constructor; true hides the delete button on every row.
     */
    private boolean selectMode;
    /**
     * Optional; delete taps do nothing while it is null.
     */
    private OnAccountClickListener listener;

    public interface OnAccountClickListener {
        void onClick(JAccountBean accountBean);
    }

    public JAccountAdapter(Context context, boolean selectMode) {
        super(context);
        this.selectMode = selectMode;
    }

    public void setListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<JAccountBean>(parent, R.layout.item_account) {
            // Each bind sets the texts and the listener anew. Only type "WX" gets the first label;
            // any other value, null included, gets the second.
            @Override
            public void setData(final JAccountBean data) {
                ((TextView) itemView.findViewById(R.id.tv_type)).setText("WX".equals(data.getType()) ? "微信" : "支付宝");
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(data.getName());
                ((TextView) itemView.findViewById(R.id.tv_rate)).setText("费率: " + data.getRate());
                View delete = itemView.findViewById(R.id.tv_delete);
                // GONE rather than INVISIBLE, so the hidden button takes no space.
                delete.setVisibility(selectMode ? View.GONE : View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bound data object is captured, so the listener receives the account
                        // itself rather than a position.
                        if (listener != null) listener.onClick(data);
                    }
                });
            }
        };
    }
}
