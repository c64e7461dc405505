/*
 * Income rows for RecordAdapter: an empty first text, the amount in yuan, the time and the
 * description.
 */
package com.norrotec.app.adapt;

import android.content.Context;

import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.IncomeRecord;

//收入明细
public class IncomeDetailAdapter extends RecordAdapter<IncomeRecord> {
    public IncomeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected String[] getTexts(IncomeRecord item) {
        // The first column is left empty, and money is in cents, e.g. 300 shows as +3.0.
        return new String[]{"", "+" + item.getMoney() / 100.0, StringUtil.formatTime2(item.getCreateDate()), "" + item.getDes()};
    }
}
