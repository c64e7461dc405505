/*
 * Binds one worker row from a UserJob, showing name, phone, starting price, a credit of up to five
 * icons, a coloured badge that joins grade and role, and an avatar. Unlike the company and
 * designer holders, every view is looked up inside setData on each bind. Each bind hides all five
 * credit icons before revealing the first n, so a recycled row shows no icons left from an earlier
 * item. A row tap opens the measure detail screen with the UserJob as a serializable extra. The
 * call button dials the mobile number, or shows a toast when it is empty.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.activity.service.MeasureInfomationActivity;
import com.norrotec.app.adapt.FindPeopleAdapter;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.UserJob;
import com.norrotec.app.wshop.bean.dto.GoodsDTO;
import com.squareup.picasso.Picasso;

public class FindMeasureViewHolder extends BaseViewHolder<UserJob> {

    private Context mContext;
    private FindPeopleAdapter findPeopleAdapter;

    private TextView name;
    private TextView phone;
    private TextView price;
    private ImageView img;
    private ImageView belif_img1;
    private ImageView belif_img2;
    private ImageView belif_img3;
    private ImageView belif_img4;
    private ImageView belif_img5;
    private TextView phone_call;
    private TextView job;

    public void setFindPeopleAdapter(FindPeopleAdapter findPeopleAdapter) {
        this.findPeopleAdapter = findPeopleAdapter;
    }

    public FindMeasureViewHolder(ViewGroup parent) {
        super(parent, R.layout.find_measure_item);
    }

    public interface ItemOnClick {
        void onClick(final Context context, int position, GoodsDTO data);
    }
    private ItemOnClick mOnClick=null;
    public  void setmOnClick(ItemOnClick mOnClick){
        this.mOnClick=mOnClick;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    private View itemViewTemp;
    @Override
    public void setData(final UserJob data) {


        // Views are found again on each bind, so the fields are only set after setData has run.
        name = (TextView)itemView.findViewById(R.id.name);
        phone = (TextView)itemView.findViewById(R.id.phone);
        price = (TextView)itemView.findViewById(R.id.price);
        belif_img1 = (ImageView)itemView.findViewById(R.id.belif_img1);
        belif_img2 = (ImageView)itemView.findViewById(R.id.belif_img2);
        belif_img3 = (ImageView)itemView.findViewById(R.id.belif_img3);
        belif_img4 = (ImageView)itemView.findViewById(R.id.belif_img4);
        belif_img5 = (ImageView)itemView.findViewById(R.id.belif_img5);
        phone_call = (TextView)itemView.findViewById(R.id.phone_call);
        job = (TextView)itemView.findViewById(R.id.job);
        img = (ImageView)itemView.findViewById(R.id.img);
        itemViewTemp = itemView;

        name.setText(""+data.getFullName());
        // The phone text is shown as is, even when empty. Only the call button checks it for
        // emptiness.
        phone.setText(""+data.getMobile());
        // The starting price is shown as the raw value, with no unit or decimal formatting.
        price.setText(""+data.getStartPrice());
        // Hiding all five first is what keeps the fall-through switch below correct for any
        // credit. A credit of zero, a negative value or a value above five matches no case and
        // shows nothing.
        belif_img1.setVisibility(View.GONE);
        belif_img2.setVisibility(View.GONE);
        belif_img3.setVisibility(View.GONE);
        belif_img4.setVisibility(View.GONE);
        belif_img5.setVisibility(View.GONE);


        //个人装修详情
        itemViewTemp.setTag(data);
        // The listener reads the worker from the row's tag, which the line above sets on each
        // bind.
        itemViewTemp.setOnClickListener(new View.OnClickListener() {//item点击事件
            @Override
            public void onClick(View v) {
                UserJob userJob = (UserJob)v.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable(Config.bundle_id,userJob);
                Intent intent = new Intent();
                intent.setClass(v.getContext(), MeasureInfomationActivity.class);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });

        phone_call.setTag(data);
        phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserJob userJob = (UserJob)v.getTag();
                if (TextUtils.isEmpty(userJob.getMobile()))
                    Toast.makeText(v.getContext(),"电话为空",Toast.LENGTH_SHORT).show();
                else
                    StringUtil.callPhone(v.getContext(),userJob.getMobile());
            }
        });


        // Cases fall through so a credit of n shows the first n icons
        switch (data.getWcredit()){
            // Example: a credit of 3 enters at case 3 and falls through to show icons 3, 2 and 1,
            // then stops at the break.
            case 5:
                belif_img5.setVisibility(View.VISIBLE);
            case 4:
                belif_img4.setVisibility(View.VISIBLE);
            case 3:
                belif_img3.setVisibility(View.VISIBLE);
            case 2:
                belif_img2.setVisibility(View.VISIBLE);
            case 1:
                belif_img1.setVisibility(View.VISIBLE);
                break;
        }

        // Role ids 5, 6 and 7 each map to a worker label. Any other role leaves the label empty,
        // so the badge carries only the grade prefix.
        String type="";
        if (data.getRoleId()==5){
            type="测量工";
        }else if (data.getRoleId()==6){
            type="安装工";
        }else if (data.getRoleId()==7){
            type="普通工人";
        }
        // Only grades 1 to 5 write the badge. For any other grade this switch changes neither the
        // badge text nor its background.
        switch (data.getWgrade()){
            case 1:
                job.setBackgroundColor(job.getContext().getResources().getColor(R.color.text_666));
                job.setText("一级"+type);
                break;
            case 2:
                // Example: grade 2 with role id 6 gets the orange background and the second-grade
                // prefix joined to the role-6 label.
                job.setBackgroundColor(job.getContext().getResources().getColor(R.color.orange_bg));
                job.setText("二级"+type);
                break;
            case 3:
                job.setBackgroundColor(job.getContext().getResources().getColor(R.color.green_qmf_bg));
                job.setText("三级"+type);
                break;
            case 4:
                job.setBackgroundColor(job.getContext().getResources().getColor(R.color.blue_qmf_bg));
                job.setText("四级"+type);
                break;
            case 5:
                job.setBackgroundColor(job.getContext().getResources().getColor(R.color.red_qmf_bg));
                job.setText("五级"+type);
                break;
        }

        // A null or empty avatar URL skips the load and clears the image instead.
        if (!TextUtils.isEmpty(data.getAvatar()))
        Picasso.get().load(""+data.getAvatar()).into(img);
        else {
            // Cancelling first stops a load still pending from an earlier bind of this row from
            // filling the image after it has been cleared.
            Picasso.get().cancelRequest(img);
            img.setImageDrawable(null);
        }

    }
}
