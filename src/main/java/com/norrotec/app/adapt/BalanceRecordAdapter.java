/*
 * Earnings rows for RecordAdapter's getTexts. Money fields are held in cents and shown in yuan,
 * and getAllPrice totals the commission of every loaded record.
 */
package com.norrotec.app.adapt;

import android.content.Context;

import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.TradeRecord;

//收益记录：消费额、佣金（分）、时间、说明
public class BalanceRecordAdapter extends RecordAdapter<TradeRecord> {
    public BalanceRecordAdapter(Context context) {
        super(context);
    }

    /** The commissions of all loaded records, in yuan. */
    public double getAllPrice() {
        // Summed in cents and divided once at the end, e.g. 150 and 275 cents give 4.25.
        long cents = 0;
        for (TradeRecord record : getAllData()) {
            cents += record.getCommissionMoney();
        }
        return cents / 100.0;
    }

    @Override
    protected String[] getTexts(TradeRecord item) {
        // Amounts are divided by 100.0 to show yuan, e.g. 1250 cents shows as 12.5. Concatenating
        // with "" renders a missing remark without a null pointer error.
        return new String[]{"消费: ￥" + item.getConsumeMoney() / 100.0, "+" + item.getCommissionMoney() / 100.0,
                StringUtil.formatTime2(item.getCreateDate()), "" + item.getRemark()};
    }
}
