/*
 * Shows one decoration company passed in by the caller: its logo, name, address, phone, case count
 * and brief, plus a list of its cases. onResume reads the DecorateCompanyVO from the intent extras
 * under Config.bundle_id and fills every view from it. The phone button reads the company back
 * from its own tag and dials the mobile number. CompanyListAdapter binds the company's case list,
 * and a click on a case row opens DesignDetailInformationActivity with that DecorateCase.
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
import com.norrotec.app.wshop.bean.DecorateCompanyVO;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_decoration_information)
public class DecorationInfomationActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.back_img)
	private LinearLayout back_img;
	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;
	@ViewInject(R.id.c_img)
	private ImageView c_img;
	@ViewInject(R.id.c_name)
	private TextView c_name;
	@ViewInject(R.id.c_addr)
	private TextView c_addr;
	@ViewInject(R.id.c_phone)
	private TextView c_phone;
	@ViewInject(R.id.c_case)
	private TextView c_case;
	@ViewInject(R.id.c_info)
	private TextView c_info;
	@ViewInject(R.id.list_case)
	private ListView list_case;
	/**
	 * Set from the intent extras on each resume; when no company was passed, onResume stops early
	 * and every view keeps its layout content.
	 */
	private DecorateCompanyVO decorateCompanyVO;
	@ViewInject(R.id.phone_call)
	private TextView phone_call;
	private CompanyListAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		top_eddit.setText("装修公司详情");
		back_img.setOnClickListener(this);
		// Extras may be absent, so the bundle is checked before the company is read.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			decorateCompanyVO = (DecorateCompanyVO) bundle.getSerializable(Config.bundle_id);
		}
		if (decorateCompanyVO == null) {
			return;
		}
		// The company rides on the button as its tag, so the click handler reads it from the view
		// rather than from the field.
		phone_call.setTag(decorateCompanyVO);
		phone_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DecorateCompanyVO dc = (DecorateCompanyVO) v.getTag();
				String phone = dc.getCorpMobile();
				if (TextUtils.isEmpty(phone)) {
					// A duration of 0 equals Toast.LENGTH_SHORT; the message is shown in place of
					// dialing when the mobile number is empty or null.
					Toast.makeText(v.getContext(), "电话为空", 0).show();
				}else {
					StringUtil.callPhone(v.getContext(), phone);
				}
				
			}
		});
		c_name.setText(""+decorateCompanyVO.getMerName());
		// The four parts are joined with no separator, e.g. province A, city B, area C and street
		// D give ABCD.
		c_addr.setText(decorateCompanyVO.getProvinceName()+decorateCompanyVO.getCityName()+decorateCompanyVO.getAreaName()+decorateCompanyVO.getAddr());
		c_phone.setText(""+decorateCompanyVO.getTele());
		// The case count is shown with the unit 例, e.g. a list of 3 cases shows 3例.
		c_case.setText(decorateCompanyVO.getDcaseList().size()+"例");
		c_info.setText(""+decorateCompanyVO.getBrief());
		// The logo is loaded only when a URL is present; otherwise the image view keeps what the
		// layout gives it.
		if(!TextUtils.isEmpty(decorateCompanyVO.getLogo())){
			Picasso.get().load(""+decorateCompanyVO.getLogo()).into(c_img);
		}
		// The adapter shows the same case list that was counted above.
		adapter = new CompanyListAdapter(DecorationInfomationActivity.this, decorateCompanyVO.getDcaseList(), null);
		list_case.setAdapter(adapter);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_img:
				DecorationInfomationActivity.this.finish();
				break;
		}
	}
	
	/**
	 * Binds one DecorateCase per row using the plan_item layout; a row click starts the case
	 * detail screen itself.
	 */
	public class CompanyListAdapter extends BaseAdapter{

		private Context context;
		private List<DecorateCase> list;
		private Handler handler;
		public CompanyListAdapter(Context context, List<DecorateCase> list,Handler handler) {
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
			// The price is shown with the unit 万元, e.g. a price of 12 shows 12万元.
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
