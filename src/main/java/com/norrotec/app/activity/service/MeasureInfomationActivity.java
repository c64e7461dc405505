/*
 * Shows the details of one worker, passed as a Serializable UserJob in the intent extras. It fills
 * in name, phone, starting price, brief, avatar, a row of credit stars and a colored grade badge,
 * and adds a button that calls the worker's phone. All binding happens in onResume and repeats on
 * every resume. If no worker is passed, only the title and the back button are set.
 */
package com.norrotec.app.activity.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.UserJob;
import com.squareup.picasso.Picasso;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 测量师资料
 */
@ContentView(R.layout.activity_measure_information)
public class MeasureInfomationActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.img)
    private ImageView img;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.phone)
    private TextView phone;
    @ViewInject(R.id.price)
    private TextView price;
    @ViewInject(R.id.belif_img1)
    private ImageView belif_img1;
    @ViewInject(R.id.belif_img2)
    private ImageView belif_img2;
    @ViewInject(R.id.belif_img3)
    private ImageView belif_img3;
    @ViewInject(R.id.belif_img4)
    private ImageView belif_img4;
    @ViewInject(R.id.belif_img5)
    private ImageView belif_img5;
    @ViewInject(R.id.detail_info)
    private TextView detail_info;
    @ViewInject(R.id.phone_call)
    private TextView phone_call;
    @ViewInject(R.id.job)
    private TextView job;
    private UserJob userJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("测量师傅详情");
        back_img.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // The same extras key used elsewhere for an id carries the whole worker object here.
            userJob = (UserJob)bundle.getSerializable(Config.bundle_id);
        }
        if(userJob == null){
            return;
        }
        // The worker is stored in the button's tag, and the click listener reads it back from the
        // view.
        phone_call.setTag(userJob);
        phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserJob userJob = (UserJob)v.getTag();
                String phone = userJob.getMobile();
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(v.getContext(),"电话为空",Toast.LENGTH_SHORT).show();
                }else {
                    StringUtil.callPhone(v.getContext(), phone);
                }
            }
        });
        // String concatenation turns a missing value into the text "null" instead of throwing.
        name.setText(""+userJob.getFullName());
        phone.setText(""+userJob.getMobile());
        price.setText(""+userJob.getStartPrice());
        detail_info.setText(""+userJob.getBrief());

        // All stars are hidden first. The switch then falls through from the credit value down to
        // 1, so a credit of 3 shows stars 1 to 3. Values outside 1 to 5 leave every star hidden.
        belif_img1.setVisibility(View.GONE);
        belif_img2.setVisibility(View.GONE);
        belif_img3.setVisibility(View.GONE);
        belif_img4.setVisibility(View.GONE);
        belif_img5.setVisibility(View.GONE);
        // 评分
        switch (userJob.getWcredit()){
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
        String jobStr = "";
        // Roles 5, 6 and 7 give the job name. Any other role leaves it empty, so the title and
        // badge show only their fixed text.
        int roleId = userJob.getRoleId();
        if(roleId == 5){
            jobStr = "测量工";
        }else if(roleId == 6){
            jobStr = "安装工";
        }else if(roleId == 7){
            jobStr = "普通工人";
        }
        top_eddit.setText(jobStr+"详情");
        // Grades 1 to 5 each set a badge color and a level prefix. Any other grade leaves the
        // badge as laid out.
        switch (userJob.getWgrade()){
            case 1:
                job.setBackgroundColor(job.getContext().getResources().getColor(R.color.text_666));
                job.setText("一级"+jobStr);
                break;
            case 2:
                job.setBackgroundColor(job.getContext().getResources().getColor(R.color.orange_bg));
                job.setText("二级"+jobStr);
                break;
            case 3:
                job.setBackgroundColor(job.getContext().getResources().getColor(R.color.green_qmf_bg));
                job.setText("三级"+jobStr);
                break;
            case 4:
                job.setBackgroundColor(job.getContext().getResources().getColor(R.color.blue_qmf_bg));
                job.setText("四级"+jobStr);
                break;
            case 5:
                job.setBackgroundColor(job.getContext().getResources().getColor(R.color.red_qmf_bg));
                job.setText("五级"+jobStr);
                break;
        }
        // The avatar loads only when a URL is present. Otherwise the layout's image stays.
        if(!TextUtils.isEmpty(userJob.getAvatar())){
            Picasso.get().load(""+userJob.getAvatar()).into(img);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;

        }

    }
}
