/*
 * Shows and edits the user's job profile. A Handler built in onResume serves three reply codes.
 * GET_WORKINFORMATION fills the type, area and brief from the first UserJob returned by
 * /rest/userJob/get. GET_ADDR splits the area chosen in AreaSelectPopWindow into codes and names.
 * SUBMIT reports the result of /rest/userJob/update and closes the screen on success. Tapping the
 * top-right label sets editFlag; only then does the area row open the picker and the save button
 * appear, and saving posts the stored area fields with the trimmed brief.
 */
package com.norrotec.app.activity.user_center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.AreaSelectPopWindow;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.UserJob;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工作信息
 * 
 */
@ContentView(R.layout.activity_working_information)
public class WorkingInformationActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;
	@ViewInject(R.id.top_right)
	private TextView top_right;
	@ViewInject(R.id.back_img)
	private LinearLayout back_img;

	@ViewInject(R.id.line_area)
	private LinearLayout line_area;

	@ViewInject(R.id.line_name_text)
	private TextView line_name_text;
	@ViewInject(R.id.line_type_text)
	private TextView line_type_text;
	@ViewInject(R.id.line_area_text)
	private TextView line_area_text;
	@ViewInject(R.id.person_information)
	private TextView person_information;

	@ViewInject(R.id.edit_workinf)
	private EditText edit_workinf;
	@ViewInject(R.id.work_save)
	private TextView work_save;
	// 显示/编辑
	@ViewInject(R.id.scroll)
	private ScrollView scroll;

	@ViewInject(R.id.work_img1)
	private ImageView work_img1;
	@ViewInject(R.id.work_img2)
	private ImageView work_img2;

	/**
	 * False while viewing and true once 编辑 is tapped; nothing here sets it back. While it is true,
	 * onResume skips reloading, so typed text is not overwritten.
	 */
	private boolean editFlag = false;
	private Handler handler;
	private AreaSelectPopWindow areaSelectPopWindow;
	/**
	 * Reply codes read in handleMessage; each request, and the picker, is told which one to send.
	 */
	private static final int GET_WORKINFORMATION = 66000;
	private static final int GET_ADDR = 66001;
	private static final int SUBMIT = 66002;
	/**
	 * Codes and names from the last picker result, sent as province, city and area on save. They
	 * stay null until an area is picked.
	 */
	private String addCode1 = null;
	private String addCode2 = null;
	private String addCode3 = null;
	private String addName1 = null;
	private String addName2 = null;
	private String addName3 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		editFlag = false;
		// 控制保存button
		work_save.setVisibility(View.GONE);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onResume() {
		super.onResume();
		top_eddit.setText("工作信息");
		top_right.setText("编辑");
		// Prefixing "" turns a null full name into the text "null" instead of passing null to
		// setText.
		line_name_text.setText(""+MyApplication.getUsersBean().getFullName());
		line_area.setOnClickListener(this);
		top_right.setOnClickListener(this);
		work_save.setOnClickListener(this);
		showImag(editFlag);

		// A new Handler is built on every resume. Only the picker and requests created after it
		// use it.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case GET_WORKINFORMATION:
					ResultData rd = new ResultData((String) msg.obj,
							new TypeReference<List<UserJob>>() {
							});
					if (rd.getFlag().equals("0")) {
						List<UserJob> li = (List<UserJob>) rd.getData();
						if (li != null && li.size() > 0) {
							// Only the first UserJob in the list is shown.
							UserJob userJob = li.get(0);
							if (userJob != null) {
								person_information.setText(userJob.getBrief()
										+ "");
								edit_workinf.setText(userJob.getBrief()); // edited from what is stored
								line_type_text.setText(userJob.getJobType()
										+ "");
								// Area text is province-city-area, joined with dashes.
								line_area_text.setText(userJob.getProvinceName()+"-"+userJob.getCityName()+"-"+userJob.getAreaName()+"" );
							}
						}
					}
					break;
				case GET_ADDR:
					/** 省市区，格式为 名称-名称-名称:编码-编码-编码 */
					String addView = (String) msg.obj;
					// Example: "A-B-C:11-22-33" splits into "A-B-C" and "11-22-33". The names
					// become A, B, C and the codes 11, 22, 33, which fill addName1..3 and
					// addCode1..3.
					String addName[] = addView.split(":");
					String nameStr = addName[0];
					String sttNameS[] = nameStr.split("-");
					String sttCode = addName[1];
					String sttCodeS[] = sttCode.split("-");
					// 三级联动
					if (sttCodeS.length == 3) {
						/** xx-xx-xx */
						addCode1 = sttCodeS[0];
						addCode2 = sttCodeS[1];
						addCode3 = sttCodeS[2];

						addName1 = sttNameS[0];
						addName2 = sttNameS[1];
						addName3 = sttNameS[2];

						// 两级联动时
					} else if (sttCodeS.length == 2) {
						// Two levels set only province and city; addCode3 and addName3 are not
						// touched here. Any other count of codes changes none of the six fields.
						addCode1 = sttCodeS[0];
						addCode2 = sttCodeS[1];
						addName1 = sttNameS[0];
						addName2 = sttNameS[1];
					}

					break;
				case SUBMIT:
					ResultData rd3 = new ResultData((String) msg.obj,
							new TypeReference<List<String>>() {
							});
					// The server message is shown whatever the flag; only flag "0" closes the
					// screen.
					Toast.makeText(MyApplication.getInstance(),
							"" + rd3.getMessage(), Toast.LENGTH_SHORT).show();
					if (rd3.getFlag().equals("0")) {
						WorkingInformationActivity.this.finish();
					}

					break;
				}
			};
		};

		// The picker gets line_area_text, this handler and GET_ADDR; its result comes back in
		// handleMessage under GET_ADDR.
		areaSelectPopWindow = new AreaSelectPopWindow(this, line_area_text,
				new ArrayList<>(), handler, GET_ADDR);

		back_img.setOnClickListener(this);

		if (!editFlag) {
			getData();
		}
	}

	/**
	 * The reply is handled under GET_WORKINFORMATION, which fills both the read-only text and the
	 * edit box with the stored brief.
	 */
	private void getData() {
		new UrlRequestUtil(MyApplication.getInstance(), handler)
				.setSerletUrlPattern("/rest/userJob/get")
				.setMethod(UrlRequestUtil.POST)
				.addObj("userId",
						MyApplication.getUsersBean().getUserId())
				.setSUCCESS(GET_WORKINFORMATION).getData();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		// 编辑
		case R.id.top_right:
			// Edit mode hides the read-only ScrollView and shows the EditText in its place, along
			// with the save button and both images.
			editFlag = true;
			work_save.setVisibility(View.VISIBLE);
			showImag(editFlag);
			scroll.setVisibility(View.GONE);
			edit_workinf.setVisibility(View.VISIBLE);
			break;
		case R.id.line_area:
			// In view mode the area row ignores taps.
			if (editFlag) {
				areaSelectPopWindow.showAtLocation(getWindow().getDecorView(),
						Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.work_save:
			String trim_edit_workinf = edit_workinf.getText().toString().trim();

			// If no area was picked on this screen, all six area fields are sent as null.
			new UrlRequestUtil(MyApplication.getInstance(), handler)
					.setSerletUrlPattern("/rest/userJob/update")
					.setMethod(UrlRequestUtil.POST)
					.addObj("userId",
							MyApplication.getUsersBean().getUserId())
					.addObj("provinceCode", addCode1)
					.addObj("cityCode", addCode2)
					.addObj("areaCode", addCode3)
					.addObj("provinceName", addName1)
					.addObj("cityName", addName2)
					.addObj("areaName", addName3)
					.addObj("brief", trim_edit_workinf).setSUCCESS(SUBMIT)
					.getData();

			break;

		}
	}

	/**
	 * onResume also calls this, so after returning the images match editFlag.
	 */
	private void showImag(boolean editFlag) {
		if (editFlag) {
			work_img1.setVisibility(View.VISIBLE);
			work_img2.setVisibility(View.VISIBLE);
		} else {
			work_img1.setVisibility(View.GONE);
			work_img2.setVisibility(View.GONE);
		}
	}
}
