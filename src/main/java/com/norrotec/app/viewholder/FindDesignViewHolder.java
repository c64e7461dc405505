/*
 * Binds one designer row from a UserJob, showing name, preferred style, case count, years of
 * experience and avatar. Views are looked up once in the constructor, and setData only fills them
 * and wires listeners. The bound UserJob is stored as the tag of the row and of the call button,
 * and each listener reads it back from the tag when tapped. A row tap opens the designer detail
 * screen with the object as a serializable extra under Config.bundle_id. The call button dials the
 * mobile number, or shows a toast when it is empty.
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
import com.norrotec.app.activity.service.DesignInfomationActivity;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.UserJob;
import com.squareup.picasso.Picasso;

public class FindDesignViewHolder extends BaseViewHolder<UserJob> {

    private Context mContext;

    private TextView design_name;
    private TextView design_good;
    private TextView design_case;
    private TextView design_year;
    private ImageView design_img;
    private TextView phone_call;
    private View itemViewTemp;


    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public FindDesignViewHolder(ViewGroup parent) {
        super(parent, R.layout.find_design_item);

        // These lookups run once per holder, so every later bind reuses the same view references.
        design_name = (TextView)itemView.findViewById(R.id.design_name);
        design_good = (TextView)itemView.findViewById(R.id.design_good);
        design_year = (TextView)itemView.findViewById(R.id.design_year);
        design_case = (TextView)itemView.findViewById(R.id.design_case);
        design_img = (ImageView)itemView.findViewById(R.id.design_img);
        phone_call = (TextView)itemView.findViewById(R.id.phone_call);
        itemViewTemp = itemView;


    }
    @Override
    public void setData(final UserJob data) {

        // Concatenating with "" shows a null name or style as the text "null" instead of throwing.
        design_name.setText(""+data.getFullName());
        design_good.setText(""+data.getAdeptStyle());
        // This needs a non-null case list, for example four cases display as "4例".
        design_case.setText(data.getDcaseList().size()+"例");
        // Years get a fixed suffix, so a value of 6 shows "6年".
        design_year.setText(data.getJobYears()+ "年");
        // A null or empty URL clears the avatar instead of loading one.
        if (!TextUtils.isEmpty(data.getAvatar()))
        Picasso.get().load(""+data.getAvatar()).into(design_img);
        else {
            // Cancelling stops a slower load from an earlier bind of this recycled row from later
            // filling the cleared image.
            Picasso.get().cancelRequest(design_img);
            design_img.setImageDrawable(null);
        }


        //个人装修详情
        itemViewTemp.setTag(data);
        itemViewTemp.setOnClickListener(new View.OnClickListener() {//item点击事件
            @Override
            public void onClick(View v) {
                // The designer comes from the tag set during the latest bind, not from an earlier
                // item.
                UserJob userJob = (UserJob)v.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable(Config.bundle_id,userJob);
                Intent intent = new Intent();
                intent.setClass(v.getContext(), DesignInfomationActivity.class);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });

        phone_call.setTag(data);
        phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserJob userJob = (UserJob)v.getTag();
                // TextUtils.isEmpty treats null and "" alike, so either one shows the toast
                // instead of dialling.
                if (TextUtils.isEmpty(userJob.getMobile()))
                    Toast.makeText(v.getContext(),"电话为空",Toast.LENGTH_SHORT).show();
                else
                    StringUtil.callPhone(v.getContext(),userJob.getMobile());
            }
        });

    }
}
