/*
 * Shows the details of one TenderTask passed in the fragment arguments, all read-only. Fixed text
 * fields are filled from the task, then each top-level detail becomes an inflated header row.
 * Under each header, every child detail is added as an inner row with its name and brand name, and
 * the inner row's input, divider lines and image are hidden. The views are built once in
 * onCreateView; onResume only calls initData.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.TenderTask;
import com.norrotec.app.wshop.bean.TenderTaskDetail;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_publish_left)
public class PublishLeftFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Each field shows one task property; the address, area, cost and time fields get formatting
	 * or a unit suffix in initViewData.
	 */
	@ViewInject(R.id.p_d_name)
	private TextView p_d_name;
	@ViewInject(R.id.p_d_addr)
	private TextView p_d_addr;
	@ViewInject(R.id.p_d_area)
	private TextView p_d_area;
	@ViewInject(R.id.p_d_cost)
	private TextView p_d_cost;
	@ViewInject(R.id.p_d_phone)
	private TextView p_d_phone;
	@ViewInject(R.id.p_d_rwlx)
	private TextView p_d_rwlx;
	
	@ViewInject(R.id.p_d_zblx)
	private TextView p_d_zblx;
	@ViewInject(R.id.p_d_request)
	private TextView p_d_request;
	/**
	 * Container that receives one inflated row per top-level detail.
	 */
	@ViewInject(R.id.p_d_addline)
	private LinearLayout p_d_addline;//需求
	@ViewInject(R.id.p_d_time)
	private TextView p_d_time;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The views must be injected before initViewData, which writes into them right away.
		View view = x.view().inject(this,inflater, container);
		initViewData();
		return view;
	}
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		super.initData();
		getData();
	}
	
	private void getData(){
		
	}
	
	private void initViewData(){
		// Requires arguments to be set, with the task stored as a Serializable under KKMconfig.id;
		// a null task leaves every field as laid out.
		TenderTask task = (TenderTask) getArguments().getSerializable(KKMconfig.id);
		if(task == null) return;
		p_d_name.setText(""+task.getFullName());
		// Province, city and area are joined with no separator, and a null part appears as "null".
		p_d_addr.setText(task.getProvinceName() + task.getCityName() + task.getAreaName());
		// Area gets an "m²" suffix and price a "万元" suffix; the values themselves are shown
		// unchanged.
		p_d_area.setText(task.getAcreage()+"m²");
		p_d_cost.setText(task.getPrice() + "万元");
		p_d_phone.setText(""+task.getMobile());
		p_d_request.setText(""+task.getBrief());
		p_d_rwlx.setText(""+task.getTaskType());
		p_d_zblx.setText(""+task.getTenderType());
		p_d_time.setText(StringUtil.formatTime3(task.getPubDate()));
		List<TenderTaskDetail> list = task.getDetailList();
		// Without a detail list only the fixed fields are filled; the header rows are then never
		// built.
		if(list == null) return;
		for (int i = 0; i < list.size(); i++) {
			View v = LayoutInflater.from(getContext()).inflate(R.layout.publish_top_add_item, null);
			TextView add_top_name = (TextView) v.findViewById(R.id.add_top_name);
			add_top_name.setText(""+list.get(i).getName());
			ImageView img = (ImageView) v.findViewById(R.id.add_top_img);
			// Hides the header image, so the header row shows just the detail name.
			img.setVisibility(View.GONE);
			LinearLayout l = (LinearLayout) v.findViewById(R.id.publish_top_add_line);
			List<TenderTaskDetail> tts = list.get(i).getChildren();
			// Each child becomes a "name:" label followed by its brand name. Hiding the input,
			// lines and image turns the inner row into a display-only line.
			for (int j = 0; j < tts.size(); j++) {
				View vi = LayoutInflater.from(getContext()).inflate(R.layout.publish_top_inner_item, null);
				TextView txt = (TextView) vi.findViewById(R.id.inner_name);
				txt.setText(tts.get(j).getName()+":");
				EditText edt = (EditText) vi.findViewById(R.id.inner_name_input);
				edt.setVisibility(View.GONE);
				View view = (View) vi.findViewById(R.id.inner_line);
				view.setVisibility(View.GONE);
				View view1 = (View) vi.findViewById(R.id.inner_line_left);
				view1.setVisibility(View.GONE);
				ImageView img1 = (ImageView) vi.findViewById(R.id.inner_img);
				img1.setVisibility(View.GONE);
				TextView txt1 = (TextView) vi.findViewById(R.id.inner_name_select);
				txt1.setText(""+tts.get(j).getBrandName());
				l.addView(vi);
			}
			p_d_addline.addView(v);
		}
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, but it only calls getData and does not rebuild the rows filled in
		// onCreateView.
		initData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}
}
