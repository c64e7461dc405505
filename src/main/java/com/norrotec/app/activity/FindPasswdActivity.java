/*
 * Drives a reset-password screen: the user requests an SMS code for a phone number and submits
 * that number with the code, and on success the phone number is passed on to the change-password
 * screen. Listeners and the shared Handler are built in onResume, and both server replies and a
 * once-a-second countdown arrive through that Handler. The get-code text view keeps its state in
 * its own tags: the plain tag blocks repeat taps while counting, and tag_first holds the seconds
 * left.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.TenderTaskPrice;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_findpasswd)
public class FindPasswdActivity extends BaseActivity{
	@ViewInject(R.id.back_img) private ImageView back_img;
	@ViewInject(R.id.find_submint) private Button find_submint;
	@ViewInject(R.id.find_phone) private EditText find_phone;
	@ViewInject(R.id.find_code) private EditText find_code;
	@ViewInject(R.id.find_get_code) private TextView find_get_code;
	/**
	 * Receives messages whose what values are the codes passed to setSUCCESS below, plus the
	 * GET_CODE_COUNT ticks the countdown posts to itself.
	 */
	private Handler handler;
	private static final int GET_CODE=881100;
	private static final int GET_CODE_COUNT=881101;
	private static final int FIND_RESULT=881102;
	/**
	 * Starting value of the resend countdown; one tick is posted per 1000 ms.
	 */
	private static final int TIME_COUNT=120;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		
	}
	@Override
	protected void initData() {
		super.initData();
		
	}
	@SuppressLint("HandlerLeak") @Override
	protected void onResume() {
		super.onResume();
		handler=new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				switch (msg.what) {
				case GET_CODE:
					// A flag of "0" counts as success; any other flag shows the server's message
					// instead.
					ResultData resdata=new ResultData((String)msg.obj, new TypeReference<String>() {
					});
					if(resdata.getFlag().equals("0")){
						Toast.makeText(MyApplication.getInstance(), "短信发送成功!", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(MyApplication.getInstance(), ""+resdata.getMessage(), Toast.LENGTH_SHORT).show();
					}
					break;
				case GET_CODE_COUNT:
					// Reads the seconds left, stored on the view under tag_first by the get-code
					// click.
					int count=(int) find_get_code.getTag(R.id.tag_first);
					// The count is shown before it is decremented, so from 120 the label shows 120
					// down to 0 (121 ticks) and resets on the tick that reads -1.
					if(count>=0){
						find_get_code.setText(""+count);
						count--;
						find_get_code.setTag(R.id.tag_first,count);
						handler.sendEmptyMessageDelayed(GET_CODE_COUNT, 1000);
					}else{
						handler.removeMessages(GET_CODE_COUNT);
						find_get_code.setText("获取验证码");
						// Setting the plain tag to false lets the get-code click through again.
						find_get_code.setTag(false);
					}
					break;
				case FIND_RESULT:
					ResultData resultData=new ResultData((String)msg.obj, new TypeReference<List<TenderTaskPrice>>() {
					});
					if(resultData.getFlag().equals("0")){
						Bundle bundle=new Bundle();
						// The trimmed phone number is the only value handed on, under the
						// KKMconfig.id key.
						bundle.putString(KKMconfig.id, find_phone.getText().toString().trim());
						changeActivtiy(ChangePasswdActivity.class, bundle);
					}else{
						Toast.makeText(MyApplication.getInstance(), ""+resultData.getMessage(), Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
		};
		back_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeActivtiy(LoginActivity.class, null);
			}
		});
		find_submint.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both fields must be non-empty after trimming before any request is sent; the
				// first empty one gets its own toast.
				if(find_phone.getText().toString().trim().equals("")){
					Toast.makeText(MyApplication.getInstance(), "请输入手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
				if(find_code.getText().toString().trim().equals("")){
					Toast.makeText(MyApplication.getInstance(), "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				submit();
			}
		});
		find_get_code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag is true while a countdown runs; null on the first tap and false after a
				// countdown ends both let the request go ahead.
				Boolean otherClick=(Boolean)v.getTag();
				if(otherClick!=null&&otherClick){
					return;
				}
				String phone=find_phone.getText().toString().trim();
				if(phone.equals("")){
					Toast.makeText(MyApplication.getInstance(), "请输入手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
				// The phone number goes into the URL path rather than the request body.
				UrlRequestUtil util=new UrlRequestUtil(MyApplication.getInstance(),
						handler)
				.setSerletUrlPattern("/mcode/sendSMS/"+phone)
				.setMethod(UrlRequestUtil.POST)
				.setAddHeadFlag(false)
				.setSUCCESS(GET_CODE);
				util.getData();
				// The tag is set right after the request starts, so a second tap during the
				// countdown returns early.
				v.setTag(true);
				v.setTag(R.id.tag_first, TIME_COUNT);
				handler.sendEmptyMessage(GET_CODE_COUNT);
			}
		});
	}
	/**
	 * Sends the trimmed phone and code; the reply comes back as FIND_RESULT.
	 */
	private void submit(){
		UrlRequestUtil utilCard=new UrlRequestUtil(MyApplication.getInstance(),
				handler)
		.setSerletUrlPattern("/rest/user/verifySMS")
		.setMethod(UrlRequestUtil.POST)
		.addObj("mobile", find_phone.getText().toString().trim())
		.addObj("mcode", find_code.getText().toString().trim())
		.setSUCCESS(FIND_RESULT);
		utilCard.getData();
	}
}
