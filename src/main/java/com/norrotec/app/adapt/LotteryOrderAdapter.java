package com.norrotec.app.adapt;

import android.content.Context;

import com.norrotec.app.wshop.lkkbean.LotteryOrder;

/**
 * Orders of one lottery: buyer, result, time and count. The result waits on the lottery's state,
 * given with setType ("0" = not yet drawn).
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
        String result = "0".equals(type) ? "待开奖" : "1".equals(item.getWinning()) ? "中奖" : "未中奖";
        return new String[]{item.getMobile(), result, "" + item.getCreateDate(), "数量: " + item.getCount()};
    }
}
