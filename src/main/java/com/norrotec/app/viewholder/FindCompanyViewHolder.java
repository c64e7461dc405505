/*
 * Binds one decoration company row from a DecorateCompanyVO, showing name, full address, phone,
 * case count and logo. Views are looked up once in the constructor. Each bind stores the company
 * as the tag on both the whole row and the call button, and the listeners read it back from that
 * tag when tapped, so a tap uses the company from the latest bind. A row tap opens the company
 * detail screen with the object as a serializable extra. The call button dials the corporate
 * mobile number, or shows a toast when that number is empty.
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
import com.norrotec.app.activity.service.DecorationInfomationActivity;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.DecorateCompanyVO;
import com.squareup.picasso.Picasso;

public class FindCompanyViewHolder extends BaseViewHolder<DecorateCompanyVO> {

    private Context mContext;

    private TextView company_name;
    private TextView company_addr;
    private TextView company_case;
    private TextView company_phone;
    private ImageView company_img;
    private TextView phone_call;
    private View itemViewTemp;


    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public FindCompanyViewHolder(ViewGroup parent) {
        super(parent, R.layout.find_decoration_item);

        // Looking views up once here lets setData run repeatedly on a recycled row without
        // searching the layout again.
        company_name = (TextView)itemView.findViewById(R.id.company_name);
        company_addr = (TextView)itemView.findViewById(R.id.company_addr);
        company_case = (TextView)itemView.findViewById(R.id.company_case);
        company_phone = (TextView)itemView.findViewById(R.id.company_phone);
        company_img = (ImageView)itemView.findViewById(R.id.company_img);
        phone_call = (TextView)itemView.findViewById(R.id.phone_call);
        itemViewTemp = itemView;


    }
    @Override
    public void setData(final DecorateCompanyVO data) {

        // Prefixing "" turns a null value into the text "null" instead of failing.
        company_name.setText(""+data.getMerName());
        // The address is a plain concatenation of province, city, area and street with no
        // separators, and any null part appears as "null".
        company_addr.setText(data.getProvinceName()+data.getCityName()+data.getAreaName()+data.getAddr());
        company_phone.setText(""+data.getTele());
        // This needs a non-null case list. The count is the list size followed by the unit suffix,
        // so three cases give "3例".
        company_case.setText(data.getDcaseList().size()+"例");

        // A null or empty logo skips the Picasso load and clears the image.
        if (!TextUtils.isEmpty(data.getLogo()))
        Picasso.get().load(""+data.getLogo()).into(company_img);
        else {
            // Cancelling matters on recycled rows: a load still pending from an earlier bind could
            // otherwise finish later and put the old logo into this image.
            Picasso.get().cancelRequest(company_img);
            company_img.setImageDrawable(null);
        }


        //个人装修详情
        itemViewTemp.setTag(data);
        itemViewTemp.setOnClickListener(new View.OnClickListener() {//item点击事件
            @Override
            public void onClick(View v) {
                DecorateCompanyVO decorateCompanyVO = (DecorateCompanyVO)v.getTag();
                Bundle bundle = new Bundle();
                // The whole company object is serialized into the Intent under Config.bundle_id.
                bundle.putSerializable(Config.bundle_id,decorateCompanyVO);
                Intent intent = new Intent();
                intent.setClass(v.getContext(), DecorationInfomationActivity.class);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });

        phone_call.setTag(data);
        phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecorateCompanyVO userJob = (DecorateCompanyVO)v.getTag();
                // The number dialled is the corporate mobile field, which is separate from the
                // telephone text shown in the row. A null or empty value only shows a short toast.
                if (TextUtils.isEmpty(userJob.getCorpMobile()))
                    Toast.makeText(v.getContext(),"电话为空",Toast.LENGTH_SHORT).show();
                else
                    StringUtil.callPhone(v.getContext(),userJob.getCorpMobile());
            }
        });

    }
}
