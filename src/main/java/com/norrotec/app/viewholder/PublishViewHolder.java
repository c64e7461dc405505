/*
 * Binds one TenderTask into a publish_list_item row. The title joins city, area, acreage with "m²"
 * and tender type, and separate views show the price, the acreage and the formatted publish date.
 * The row background alternates by position, using mContext, so setmContext must be called before
 * setData. A tap opens PublishDetailActivity and passes only the task id, as a string.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.activity.service.PublishDetailActivity;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.TenderTask;

public class PublishViewHolder extends BaseViewHolder<TenderTask> {

  private TextView p_name;
  private TextView p_cost;
  private TextView p_time;
  private TextView p_area;
  private LinearLayout p_line;
  /**
   * Holds the same object as itemView; the tag and click listener are set on it.
   */
  private View viewTemp;
  private Context mContext;

  public void setmContext(Context c) {
    mContext = c;
  }

  public PublishViewHolder(ViewGroup parent) {
    super(parent, R.layout.publish_list_item);
    p_name = (TextView) itemView.findViewById(R.id.p_name);
    p_cost = (TextView) itemView.findViewById(R.id.p_cost);
    p_time = (TextView) itemView.findViewById(R.id.p_time);
    p_area = (TextView) itemView.findViewById(R.id.p_area);
    p_line = (LinearLayout) itemView.findViewById(R.id.p_line);
    viewTemp = itemView;
  }

  @Override public void setData(TenderTask tenderTask) {
    // City and area are joined with no space; for example a 90 m² task reads "<city><area> 90m²
    // <type>".
    p_name.setText(tenderTask.getCityName() + tenderTask.getAreaName() + " "+tenderTask.getAcreage()+ "m² "+tenderTask.getTenderType());
    p_cost.setText(tenderTask.getPrice()+"");
    p_area.setText(tenderTask.getAcreage()+"");
    p_time.setText(StringUtil.formatTime3(tenderTask.getPubDate()));
    //奇偶行交替背景色
    if(getPosition()%2 == 0){
      p_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }else{
      p_line.setBackgroundColor(mContext.getResources().getColor(R.color.text_grey_bg));
    }


    //设置 Tag 值
    viewTemp.setTag(tenderTask);

    viewTemp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        TenderTask tenderTask  = (TenderTask) view.getTag();
        Bundle bundle = new Bundle();
        // Only the id travels, as a string (a null id becomes "null"), so the detail screen must
        // load the rest itself.
        bundle.putString(KKMconfig.id, tenderTask.getTtId()+"");
        Intent intent = new Intent();
        intent.setClass(view.getContext() , PublishDetailActivity.class);
        intent.putExtras(bundle);
        view.getContext().startActivity(intent);
      }
    });
  }
}
