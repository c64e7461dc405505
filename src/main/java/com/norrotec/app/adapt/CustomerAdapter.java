/*
 * Customer rows for RecordAdapter: mobile, a label for the tracking status, the tracking time and
 * the user name.
 */
package com.norrotec.app.adapt;

import android.content.Context;

import com.norrotec.app.bean.TrackUserBean;
import com.norrotec.app.utils.StringUtil;

//我的客户：手机、意向、跟踪时间、姓名
public class CustomerAdapter extends RecordAdapter<TrackUserBean> {
    //0未跟进  1无意向，2中，3强
    private static final String[] STATUS = {"未", "无意向", "中", "强"};

    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String[] getTexts(TrackUserBean item) {
        Integer status = item.getTrackStatus();
        // Null or out-of-range statuses fall back to index 0, e.g. 5 or -1 show the first label,
        // while 1 to 3 index the array directly.
        return new String[]{item.getMobile(), STATUS[status != null && status > 0 && status < 4 ? status : 0],
                StringUtil.formatTime2(item.getTrackDate()), "" + item.getUserName()};
    }
}
