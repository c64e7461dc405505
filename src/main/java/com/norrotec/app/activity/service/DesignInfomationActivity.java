/*
 * Shows one designer passed in under Config.bundle_id: avatar, style, case count, years of work,
 * phone, region and brief, plus a list of the designer's cases. onResume reads the UserJob from
 * the intent extras, fills each view, and binds getDcaseList() into DesignListAdapter. The phone
 * button reads the designer back from its tag and dials the mobile number, or toasts when there is
 * none. A case row click opens DesignDetailInformationActivity with that DecorateCase.
 */
package com.norrotec.app.activity.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.DecorateCase;
import com.norrotec.app.wshop.bean.UserJob;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_design_information)
public class DesignInfomationActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.back_img)
	private LinearLayout back_img;
	@ViewInject(R.id.d_img)
	private ImageView d_img;
	@ViewInject(R.id.d_good)
	private TextView d_good;
	@ViewInject(R.id.d_case)
	private TextView d_case;
	@ViewInject(R.id.d_exp)
	private TextView d_exp;
	@ViewInject(R.id.d_phone)
	private TextView d_phone;
	@ViewInject(R.id.d_addr)
	private TextView d_addr;
	@ViewInject(R.id.d_info)
	private TextView d_info;
	@ViewInject(R.id.d_info_list)
	private ListView d_info_list;
	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;
	/**
	 * Read from the intent extras on each resume; when no designer was passed, onResume returns
	 * before any view is filled.
	 */
	private UserJob userJob;
	private DesignListAdapter adapter;
	@ViewInject(R.id.phone_call)
	private TextView phone_call;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		top_eddit.setText("设计师详情");
		// Extras may be absent, so the bundle is checked before the designer is read.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			userJob = (UserJob) bundle.getSerializable(Config.bundle_id);
		}
		if (userJob == null) {
			return;
		}
		
		// The designer rides on the button as its tag, so the click handler reads it from the view
		// rather than from the field.
		phone_call.setTag(userJob);
		phone_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserJob us = (UserJob) v.getTag();
				String phone = us.getMobile();
				if (TextUtils.isEmpty(phone)) {
					// A duration of 0 equals Toast.LENGTH_SHORT; this message is shown in place of
					// dialing when the mobile number is empty or null.
					Toast.makeText(v.getContext(), "电话为空", 0).show();
				}else {
					StringUtil.callPhone(v.getContext(), phone);
				}
			}
		});
		// The avatar is loaded only when a URL is present; otherwise the image keeps what the
		// layout gives it.
		if(!TextUtils.isEmpty(userJob.getAvatar())){
			Picasso.get().load(""+userJob.getAvatar()).into(d_img);
		}
		d_good.setText(""+userJob.getAdeptStyle());
		// Case count and years get units, e.g. 4 cases and 6 years show 4例 and 6年.
		d_case.setText(userJob.getDcaseList().size()+"例");
		d_exp.setText(userJob.getJobYears()+"年");
		d_phone.setText(""+userJob.getMobile());
		d_info.setText(""+userJob.getBrief());
		// Province, city and area are joined with no separator.
		d_addr.setText(userJob.getProvinceName()+userJob.getCityName()+userJob.getAreaName());
		
		// The adapter shows the same case list that was counted above.
		adapter = new DesignListAdapter(DesignInfomationActivity.this, userJob.getDcaseList(), null);
		d_info_list.setAdapter(adapter);
		
		back_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_img:
				DesignInfomationActivity.this.finish();
				break;
		}
	}
	/**
	 * Binds one DecorateCase per row using the plan_item layout; a row click starts the case
	 * detail screen itself.
	 */
	public class DesignListAdapter extends BaseAdapter{

		private Context context;
		private List<DecorateCase> list;
		private Handler handler;
		public DesignListAdapter(Context context, List<DecorateCase> list,Handler handler) {
			this.context = context;
			this.list = list;
			this.handler = handler;
		}

		public void setList(List<DecorateCase> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View converView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (converView == null) {
				converView = LayoutInflater.from(context).inflate(R.layout.plan_item, null);
				viewHolder = new ViewHolder();
				/* 相关控件的初始化*/
				viewHolder.plan_img = (ImageView) converView.findViewById(R.id.plan_img);

				viewHolder.plan_name = (TextView) converView.findViewById(R.id.plan_name);

				viewHolder.plan_price = (TextView) converView.findViewById(R.id.plan_price);

				converView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) converView.getTag();
			}
			// Every bind either loads this row's logo or clears the image, so a reused row never
			// shows the previous case's picture.
			if(!TextUtils.isEmpty(list.get(position).getLogo())){
				Picasso.get().load(""+list.get(position).getLogo()).into(viewHolder.plan_img);
			}else {
				// Cancelling first stops a load still pending for the row's earlier case from
				// filling the image after it has been cleared.
				Picasso.get().cancelRequest(viewHolder.plan_img);
				viewHolder.plan_img.setImageDrawable(null);
			}
			viewHolder.plan_name.setText(""+list.get(position).getFullName());
			// The price is shown with the unit 万元, e.g. a price of 15 shows 15万元.
			viewHolder.plan_price.setText(list.get(position).getPrice()+"万元");
			// Under its own key: the plain tag holds the row's ViewHolder for reuse.
			converView.setTag(R.id.tag_first, list.get(position));
			converView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The case is read from the view at click time, so a reused row opens the case
					// it shows now.
					DecorateCase dc = (DecorateCase) v.getTag(R.id.tag_first);
					Bundle bundle = new Bundle();
					bundle.putSerializable(Config.bundle_id, dc);
					Intent intent = new Intent();
					intent.setClass(v.getContext(), DesignDetailInformationActivity.class);
					intent.putExtras(bundle);
					v.getContext().startActivity(intent);
				}
			});
			return converView;
		}
		public List<DecorateCase> getList() {
			return list;
		}
		private class ViewHolder{
			private ImageView plan_img;
			private TextView plan_name;
			private TextView plan_price;
		}
	}
}
