/*
 * Shows a countdown for one Goods in the sell_item_time view of a sell_item row. setData takes the
 * current time from the SellAdapter set through setSellAdapter, so that adapter must be set before
 * binding. Before the start time it counts down to the start; from the start onward it counts down
 * to the end, stopping at zero. getTime exposes the time view so callers can refresh it later.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.SellAdapter;
import com.norrotec.app.wshop.bean.Goods;

public class SellViewHolder extends BaseViewHolder<Goods> {


    ///设置条目点击事件
    public interface ItemOnClick {
        public void onClick(Context context , int id, Goods dto);
    }

    private TextView time;
    private Context mContext;
    private ItemOnClick mOnClick = null;
    private SellAdapter sellAdapter;

    public void setSellAdapter(SellAdapter sellAdapter) {
        this.sellAdapter = sellAdapter;
    }

    public SellViewHolder(ViewGroup parent) {
        super(parent, R.layout.sell_item);
        time = (TextView) itemView.findViewById(R.id.sell_item_time);
    }

    public void setmOnClick(ItemOnClick itemOnClick) {
        mOnClick = itemOnClick;
    }

    public void setmContext(Context c) {
        mContext = c;
    }

    /**
     * Picks the target: with now=1000, start=500 and end=4000 the target is the end, and 3 s
     * remain; with now below start, the target is the start. The boxed Long values must be
     * non-null because the subtraction unboxes them.
     */
    private String checkTime(Long now, Long startTime, Long endTime){
        if(now - startTime >= 0){
            return datetimeFormat(endTime,now);
        }else{
            return datetimeFormat(startTime,now);
        }
    }

    //剩余时间格式化为 HH:mm:ss
    private String datetimeFormat(Long endTime,Long now){
        // A target already passed clamps to zero, giving "00:00:00".
        Long temp = endTime-now;
        if(temp<0){
            temp = 0L;
        }
        // Hours are not capped at 24: 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "01:02:05",
        // and 90,000,000 ms gives "25:00:00".
        Long hours = temp/(60*60*1000);
        // When hours is 0 the subtraction would change nothing, so the guard only skips a no-op.
        if(hours>0){
            temp= temp-hours*60*60*1000;
        }
        Long minutes = temp/(60*1000);
        if(minutes>0){
            temp = temp-minutes*60*1000;
        }
        Long seconds = temp/1000;

        String hoursStr = hours < 10 ? ("0"+hours):(""+hours);
        String minutesStr = minutes < 10 ? ("0"+minutes):(""+minutes);
        String secondsStr = seconds < 10 ? ("0"+seconds):(""+seconds);

        return hoursStr+":"+minutesStr+":"+secondsStr;
    }

    /**
     * Returns the cached countdown view so an outside timer can rewrite its text.
     */
    public TextView getTime() {
        return time;
    }

    @Override
    public void setData(Goods goodsDTO) {
        if (goodsDTO == null) {
            return;
        }
        // SellActivity's tick reads the goods back from the tag each second.
        time.setTag(goodsDTO);
        // Needs sellAdapter to be set before this runs, since getCurrent is called on it here.
        time.setText(checkTime(sellAdapter.getCurrent(), goodsDTO.getStartTime(), goodsDTO.getEndTime()));
    }

}
