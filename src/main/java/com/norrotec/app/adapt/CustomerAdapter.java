package com.norrotec.app.adapt;

import android.content.Context;

import com.norrotec.app.bean.TrackUserBean;
import com.norrotec.app.utils.StringUtil;

//我的客户：手机、跟踪状态、跟踪时间、姓名
public class CustomerAdapter extends RecordAdapter<TrackUserBean> {
    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String[] getTexts(TrackUserBean item) {
        return new String[]{item.getMobile(), "" + item.getTrackStatus(), StringUtil.formatTime2(item.getTrackDate()), "" + item.getFullName()};
    }
}
