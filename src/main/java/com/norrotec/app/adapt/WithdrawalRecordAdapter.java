package com.norrotec.app.adapt;

import android.content.Context;

import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.WithdrawalRecordBean;

//提现记录
public class WithdrawalRecordAdapter extends RecordAdapter<WithdrawalRecordBean> {
    public WithdrawalRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected String[] getTexts(WithdrawalRecordBean item) {
        return new String[]{"", "-" + item.getAmount() / 100.0, StringUtil.formatTime2(item.getCreateDate()), "" + item.getStatus()};
    }
}
