/*
 * Maps each WithdrawalRecordBean to the four RecordAdapter texts.
 */
package com.norrotec.app.adapt;

import android.content.Context;

import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.WithdrawalRecordBean;

//提现记录：账号、金额（分）、时间、状态（0审核中，1已到账，2已驳回）
public class WithdrawalRecordAdapter extends RecordAdapter<WithdrawalRecordBean> {
    public WithdrawalRecordAdapter(Context context) {
        super(context);
    }

    private static final String[] STATUS = {"审核中", "已到账", "已驳回"};

    @Override
    protected String[] getTexts(WithdrawalRecordBean item) {
        // Any status other than "1" or "2", null included, falls to index 0.
        int status = "1".equals(item.getStatus()) ? 1 : "2".equals(item.getStatus()) ? 2 : 0;
        // The amount is in cents and shown as a negative number, so 1500 gives "-15.0".
        return new String[]{"" + item.getAccountName(), "-" + item.getAmount() / 100.0, StringUtil.formatTime2(item.getCreateDate()), STATUS[status]};
    }
}
