/*
 * Shows the signed-in designer's work profile and lets them edit and resubmit it. The screen
 * starts read-only; the top-right button sets editFlag, which reveals the five edit icons, the
 * save button and the brief editor, and unlocks the row popups. The popups and network calls
 * report back to one Handler by message code. The profile fetch fills the rows, the area popup
 * stores codes and names in the addCode and addName fields, and the two text popups write their
 * rows. Saving reads the rows' current text plus those fields and posts them to
 * /rest/userJob/update, finishing on success.
 */
package com.norrotec.app.activity.user_center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.norrotec.app.popupwindow.EditWithTitlePopWindow;
import com.norrotec.app.popupwindow.ListSexPopWindow;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.UserJob;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_design_working_information)
public class DesignInformationActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;
	// 右上角编辑按钮
	@ViewInject(R.id.top_right)
	private TextView top_right;
	// 返回
	@ViewInject(R.id.back_img)
	private LinearLayout back_img;
	// 名称
	@ViewInject(R.id.line_name_text)
	private TextView line_name_text;
	// 服务类型
	@ViewInject(R.id.line_type_text)
	private TextView line_type_text;
	// 服务区域
	@ViewInject(R.id.line_area_text)
	private TextView line_area_text;
	// 设计专长
	@ViewInject(R.id.line_design_text)
	private TextView line_design_text;
	// 擅长风格
	@ViewInject(R.id.line_form_text)
	private TextView line_form_text;
	// 选择工作年限
	@ViewInject(R.id.line_work_year_text)
	private TextView line_work_year_text;
	// 展示文字
	@ViewInject(R.id.person_information)
	private TextView person_information;
	/**
	 * Message codes for the Handler; each popup and request gets its own so replies can be told
	 * apart. EDIT_YEAR has no case in handleMessage, so the year reaches the save step only as the
	 * text of line_work_year_text.
	 */
	private static final int EDIT_GOOD_AT = 333000;
	private static final int EDIT_STYLE = 333001;
	private static final int EDIT_YEAR = 333002;
	private static final int GET_DESIGN_INFORMATION = 333003;
	private static final int SUBMIT = 333004;
	private static final int GE_ATDDR = 788000;
	// 三个返回地址code
	private String addCode1 = null;
	private String addCode2 = null;
	private String addCode3 = null;
	/**
	 * Area names matched by position with the codes; the first two levels fill every pair, and the
	 * third is filled only when the chosen area has three levels.
	 */
	private String addName1 = null;
	private String addName2 = null;
	private String addName3 = null;
	// 点击修改标志
	private boolean editFlag = false;
	@ViewInject(R.id.line_design)
	private LinearLayout line_design;
	@ViewInject(R.id.line_form)
	private LinearLayout line_form;

	@ViewInject(R.id.line_work_year)
	private LinearLayout line_work_year;

	// 个人简介部分
	@ViewInject(R.id.line_infor)
	private LinearLayout line_infor;
	@ViewInject(R.id.line_area)
	private LinearLayout line_area;

	// 显示填写的信息
	@ViewInject(R.id.scroll)
	private ScrollView scroll;
	// 保存设计师信息
	@ViewInject(R.id.design_save)
	private TextView design_save;
	private ListSexPopWindow listStringPopWindow;

	private EditWithTitlePopWindow goodPopWindow;
	private EditWithTitlePopWindow stylePopWindow;
	private AreaSelectPopWindow areaSelectPopWindow;
	private Handler handler;

	// 编辑个人简介
	@ViewInject(R.id.edit_workinf)
	private EditText edit_workinf;
	// 编辑状态下显示的五个图标
	@ViewInject(R.id.desing_img1)
	private ImageView desing_img1;
	@ViewInject(R.id.desing_img2)
	private ImageView desing_img2;
	@ViewInject(R.id.desing_img3)
	private ImageView desing_img3;
	@ViewInject(R.id.desing_img4)
	private ImageView desing_img4;
	@ViewInject(R.id.desing_img5)
	private ImageView desing_img5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// Starts in view mode; only the top_right click sets it to true, and nothing in this class
		// sets it back.
		editFlag = false;
		design_save.setVisibility(View.GONE);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onResume() {
		super.onResume();
		top_eddit.setText("工作信息");
		top_right.setText("编辑");
		line_area.setOnClickListener(this);
		design_save.setOnClickListener(this);
		top_right.setOnClickListener(this);
		line_design.setOnClickListener(this);
		line_form.setOnClickListener(this);
		line_work_year.setOnClickListener(this);
		line_area.setOnClickListener(this);
		line_infor.setOnClickListener(this);
		// The icons follow editFlag, so a resume during editing keeps them shown.
		showImag(editFlag);
		line_name_text.setText("" + MyApplication.getUsersBean().getFullName());

		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// 返回工作信息
				case GET_DESIGN_INFORMATION:
					// Only the first UserJob in the reply is shown; an empty list or a flag other
					// than "0" leaves the rows as they were.
					ResultData<List<UserJob>> result = new ResultData<List<UserJob>>((String) msg.obj,
							new TypeReference<List<UserJob>>() {
							});
					if (result.getFlag().equals("0")) {
						List<UserJob> list = result.getData();
						if (list != null && list.size() > 0) {
							UserJob userJob = list.get(0);
							if (userJob != null) {
								person_information.setText("" + userJob.getBrief());
								edit_workinf.setText(userJob.getBrief()); // edited from what is stored
								line_type_text.setText("" + userJob.getJobType());
								// Shown as province-city-area for display only; it does not set
								// the addCode or addName fields, which stay null until an area is
								// picked.
								line_area_text.setText(userJob.getProvinceName() + "-" + userJob.getCityName() + "-" + userJob.getAreaName());
								line_design_text.setText("" + userJob.getSpecial());
								line_form_text.setText("" + userJob.getAdeptStyle());
								line_work_year_text.setText("" + userJob.getJobYears());
							}
						}

					}

					break;
				// 点击完成保存结果
				case SUBMIT:
					ResultData<List<String>> submit_data = new ResultData<List<String>>((String) msg.obj,
							new TypeReference<List<String>>() {
							});
					// The server message is shown whatever the flag; the screen closes only on
					// flag "0", and otherwise the edits stay for another try.
					Toast.makeText(MyApplication.getInstance(), submit_data.getMessage() + "", Toast.LENGTH_SHORT).show();
					if (submit_data.getFlag().equals("0")) {
						finish();
					}

					break;
				// 返回服务区域
				case GE_ATDDR:
					// msg.obj holds names and codes separated by a colon, each joined by dashes,
					// e.g. "P-C-D:11-22-33" gives names P, C, D and codes 11, 22, 33.
					String[] myaddress = ((String) msg.obj).split(":");
					// 显示
					String[] addresName = myaddress[0].split("-");
					// 传到服务器
					String[] addresCode = myaddress[1].split("-");
					// The number of codes picks the case; with two levels the third code and name
					// keep whatever they held before, which is null if no area was picked earlier.
					if (addresCode.length == 3) {
						addCode1 = addresCode[0];
						addCode2 = addresCode[1];
						addCode3 = addresCode[2];
						addName1 = addresName[0];
						addName2 = addresName[1];
						addName3 = addresName[2];
					} else if (addresCode.length == 2) {
						// 只有两级地址时没有区域编号
						addCode1 = addresCode[0];
						addCode2 = addresCode[1];
						addName1 = addresName[0];
						addName2 = addresName[1];
					}

					break;
				// 设计专长
				case EDIT_GOOD_AT:
					// The popup's text replaces what the row showed, and the save step reads it
					// from the row.
					line_design_text.setText("" + msg.obj.toString());
					break;
				// 风格
				case EDIT_STYLE:
					line_form_text.setText("" + msg.obj.toString());
					break;
				default:
					break;
				}

			}

		};
		List<String> list = new ArrayList<String>();
		for (int i = 1; i <= 20; i++) {
			list.add(i + "");
		}
		// 工作年限从1到20
		listStringPopWindow = new ListSexPopWindow(this, line_work_year_text, list, handler, EDIT_YEAR);
		goodPopWindow = new EditWithTitlePopWindow(this, "请输入设计专长", handler, EDIT_GOOD_AT);
		stylePopWindow = new EditWithTitlePopWindow(this, "请输入擅长风格", handler, EDIT_STYLE);
		List<String> orderList = new ArrayList<String>();
		areaSelectPopWindow = new AreaSelectPopWindow(this, line_area_text, orderList, handler, GE_ATDDR);

		back_img.setOnClickListener(this);
		// A resume while editing skips the fetch, so picked and typed values are not replaced by
		// stored ones.
		if (!editFlag) {
			getData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回到上一页
		case R.id.back_img:
			finish();
			break;
		// 右上角进入编辑状态
		case R.id.top_right:
			editFlag = true;
			// Switches to edit mode: the save button and icons appear, and the read-only brief in
			// scroll is swapped for edit_workinf, which the fetch pre-filled.
			design_save.setVisibility(View.VISIBLE);
			showImag(editFlag);
			scroll.setVisibility(View.GONE);
			edit_workinf.setVisibility(View.VISIBLE);
			break;
		case R.id.design_save:
			// Values come from what is on screen, so rows that were never edited still send the
			// fetched text.
			String workinfor = edit_workinf.getText().toString().trim();
			String design = line_design_text.getText().toString().trim();
			String form = line_form_text.getText().toString().trim();
			String year = line_work_year_text.getText().toString().trim();
			// The brief is the only required field; empty optional fields become null below.
			if (TextUtils.isEmpty(workinfor)) {
				Toast.makeText(MyApplication.getInstance(), "个人简介不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(design)) {
				design = null;
			}
			if (TextUtils.isEmpty(form)) {
				form = null;
			}
			if (TextUtils.isEmpty(year)) {
				year = null;
			}

			// The two requests match except that jobYears is added only when a year is shown, e.g.
			// an empty year row sends no jobYears parameter.
			if (year == null) {
				new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/userJob/update")
						.setMethod(UrlRequestUtil.POST).addObj("userId", MyApplication.getUsersBean().getUserId()).addObj("provinceCode", addCode1).addObj("cityCode", addCode2)
						.addObj("areaCode", addCode3).addObj("provinceName", addName1).addObj("cityName", addName2).addObj("areaName", addName3).addObj("brief", workinfor)
						.addObj("special", design).addObj("adeptStyle", form).setSUCCESS(SUBMIT).getData();
			} else {
				new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/userJob/update")
						.setMethod(UrlRequestUtil.POST).addObj("userId", MyApplication.getUsersBean().getUserId()).addObj("provinceCode", addCode1).addObj("cityCode", addCode2)
						.addObj("areaCode", addCode3).addObj("provinceName", addName1).addObj("cityName", addName2).addObj("areaName", addName3).addObj("brief", workinfor)
						.addObj("special", design).addObj("jobYears", year).addObj("adeptStyle", form).setSUCCESS(SUBMIT).getData();
			}
			break;
		case R.id.line_design:
			// Row taps open their popups only in edit mode; in view mode they return early.
			if (editFlag) {
				goodPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			} else {
				return;
			}

			break;
		case R.id.line_form:
			if (editFlag) {
				stylePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			} else {
				return;
			}
			break;
		case R.id.line_work_year:
			if (editFlag) {
				listStringPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			} else {
				return;
			}
			break;
		case R.id.line_area:
			if (editFlag) {
				areaSelectPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			} else {
				return;
			}
			break;
		case R.id.line_infor:
			if (!editFlag) {
				return;
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Requests the stored profile by user id, with the reply arriving as GET_DESIGN_INFORMATION;
	 * it uses the handler field, so it must run after onResume assigns it.
	 */
	private void getData() {
		new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/userJob/get")
				.setMethod(UrlRequestUtil.POST).addObj("userId", MyApplication.getUsersBean().getUserId()).setSUCCESS(GET_DESIGN_INFORMATION).getData();
	}

	/**
	 * Shows the five edit icons when flag is true and hides them otherwise.
	 */
	private void showImag(boolean flag) {
		if (flag) {
			desing_img1.setVisibility(View.VISIBLE);
			desing_img2.setVisibility(View.VISIBLE);
			desing_img3.setVisibility(View.VISIBLE);
			desing_img4.setVisibility(View.VISIBLE);
			desing_img5.setVisibility(View.VISIBLE);
		} else {
			desing_img1.setVisibility(View.GONE);
			desing_img2.setVisibility(View.GONE);
			desing_img3.setVisibility(View.GONE);
			desing_img4.setVisibility(View.GONE);
			desing_img5.setVisibility(View.GONE);
		}
	}

}
