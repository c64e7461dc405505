/*
 * Home screen of the user center. Each onResume reads the roleIds string set from SharePreConfig
 * and shows the user_center_4 entry only when it holds "7". It also sets this activity as the
 * click listener for the back area and all six entries. onClick opens a target activity through
 * changeActivtiy for each entry. The second entry reads roleIds again at tap time, so it follows
 * the roles stored at that moment.
 */
package com.norrotec.app.activity.user_center;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.activity.CollectActivity;
import com.norrotec.app.activity.SafeCheckPhoneActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.utils.SharePreConfig;

import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户中心首页
 * 
 */
@ContentView(R.layout.activity_user_center)
public class UserCenterMainActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;
	@ViewInject(R.id.back_img)
	private LinearLayout back_img;

	@ViewInject(R.id.user_center_1)
	private RelativeLayout user_center_1;
	@ViewInject(R.id.user_center_2)
	private RelativeLayout user_center_2;
	@ViewInject(R.id.user_center_3)
	private RelativeLayout user_center_3;
	@ViewInject(R.id.user_center_4)
	private RelativeLayout user_center_4;
	@ViewInject(R.id.user_center_5)
	private RelativeLayout user_center_5;
	@ViewInject(R.id.user_center_6)
	private RelativeLayout user_center_6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so a role change saved while away shows up on return. When nothing
		// is stored, the null default is treated like a set without 7.
		Set<String> rollIds=SharePreConfig.getSet(MyApplication.getInstance(), "roleIds", null);
		/**只有roleIds包含7时才显示user_center_4*/
		if(rollIds!=null&&rollIds.contains("7")){
			user_center_4.setVisibility(View.VISIBLE);
		}else{
			// GONE rather than INVISIBLE, so the rows below close up the gap.
			user_center_4.setVisibility(View.GONE);
		}
		top_eddit.setText("用户中心");
		back_img.setOnClickListener(this);

		user_center_1.setOnClickListener(this);
		user_center_2.setOnClickListener(this);
		user_center_3.setOnClickListener(this);
		user_center_4.setOnClickListener(this);
		user_center_5.setOnClickListener(this);
		user_center_6.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.user_center_1:
			changeActivtiy(PersonInfoActivity.class, null);
			break;
		case R.id.user_center_2:
			/**按roleIds决定跳转：含5、6、7进入工作信息，含8进入设计信息，否则提示未入驻*/
			Set<String> roleIds=SharePreConfig.getSet(MyApplication.getInstance(), "roleIds", null);
         // Roles 5, 6 and 7 are checked first, so a user holding both 7 and 8 opens
         // WorkingInformationActivity, not DesignInformationActivity.
         if(roleIds!=null&&(roleIds.contains("5")||roleIds.contains("6")||roleIds.contains("7"))){
        	 changeActivtiy(WorkingInformationActivity.class, null); 
         }else if(roleIds!=null&&roleIds.contains("8")){
        	 changeActivtiy(DesignInformationActivity.class, null);
         }else{
        	 // Reached when roleIds is missing or holds none of 5, 6, 7 or 8.
        	 Toast.makeText(MyApplication.getInstance(), "请还未入驻平台，请到PC端申请!", Toast.LENGTH_SHORT).show();
         }
			break;
		case R.id.user_center_3:
			changeActivtiy(PublishListActivity.class, null);
			break;
		case R.id.user_center_4:
			// A GONE view takes no clicks, so this runs only when roleIds held 7 at the last
			// resume.
			changeActivtiy(MyPlanActivity.class, null);
			break;
		case R.id.user_center_5:
			changeActivtiy(CollectActivity.class, null);
			break;
		case R.id.user_center_6:
			changeActivtiy(AddressSelectActivity.class, null);
			break;

		case R.id.safe_about:
			changeActivtiy(SafeCheckPhoneActivity.class, null);
			break;
		}
	}
}
