/*
 * Maps each LotteryOrder to the four RecordAdapter texts, putting the lottery state where the
 * money text sits.
 */
package com.norrotec.app.adapt;

import android.content.Context;

import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.lkkbean.LotteryOrder;

/**
 * Orders of one lottery: buyer, the lottery's state (given with setType, "0" = not yet drawn), time
 * and order code.
 */
public class LotteryOrderAdapter extends RecordAdapter<LotteryOrder> {
    private String type;

    public LotteryOrderAdapter(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected String[] getTexts(LotteryOrder item) {
        // A null type, as before setType is called, is not "0" and so reads as drawn. The time
        // text goes through StringUtil.formatTime2.
        return new String[]{item.getMobile(), "0".equals(type) ? "待开奖" : "已开奖", StringUtil.formatTime2(item.getCreateDate()),
                "订单号: " + item.getOrderCode()};
    }
}
