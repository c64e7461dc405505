/*
 * Lists the signed-in user's shops and lets the user request a device for a shop that has none.
 * onResume builds a Handler that is the only channel for three message codes: the shop list reply,
 * a row's apply click and the apply reply. getData posts the user id to the shop list endpoint,
 * and the reply is bound into ListShopAdapter. An apply click sends the row's Shop to the handler,
 * which posts it to the device add endpoint; a successful reply empties the rows and fetches them
 * again. A row whose device has status 10 opens MachineInfomationActivity with that Device.
 */
package com.norrotec.app.activity.merchant_center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Device;
import com.norrotec.app.wshop.bean.Shop;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_shop_list)
public class MyShopListActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.back_img)
	private LinearLayout back_img;
	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;
	
	/**
	 * Recreated with an empty list on every onResume, so coming back to this screen always starts
	 * blank and refetches.
	 */
	private ListShopAdapter adapter;
	@ViewInject(R.id.my_shop_list)
	private ListView my_shop_list;
	/**
	 * Built in onResume before getData runs; both the request helper and the row buttons post to
	 * it, so it must exist before any request is sent or any row is bound.
	 */
	private Handler handler;
	/**
	 * Distinct what codes for the three messages the handler accepts: list reply, row apply click
	 * and apply reply.
	 */
	private static final int GET_MACHINE_LIST = 870003;
	private static final int REQUEST = 870004;
	private static final int REQUEST_RESULT = 870005;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);	
	}
	@SuppressLint("HandlerLeak")
	@Override
	protected void onResume() {
		super.onResume();
		top_eddit.setText("我的门店");
		back_img.setOnClickListener(this);
		// A new handler on each resume; the adapter created below receives this same instance, so
		// row clicks and server replies meet in one switch.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case GET_MACHINE_LIST:
					// The reply text is parsed as a list of shops, and flag "0" is treated as
					// success.
					ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<Shop>>() {});
					if (resultData.getFlag().equals("0")) {
						List<Shop> list = (List<Shop>) resultData.getData();
						// A failed, missing or empty list leaves the current rows as they are.
						if (list != null && list.size() > 0) {
							// setList swaps the adapter's list reference, and notifyDataSetChanged
							// then redraws the rows from it.
							adapter.setList(list);
							adapter.notifyDataSetChanged();
						}
					}
					break;
				case REQUEST:
					// The Shop the clicked row's button carried as its tag.
					final Shop sp = (Shop) msg.obj;
					// The success code given here is the case handled next, so the apply reply
					// returns to this same handler as REQUEST_RESULT.
					new UrlRequestUtil(MyApplication.getInstance(), handler)
							.setSerletUrlPattern("/rest/device/add")
							.setMethod(UrlRequestUtil.POST)
							.addObj("userId",MyApplication.getUsersBean().getUserId())
							.addObj("shopId", sp.getShId())
							.setSUCCESS(REQUEST_RESULT).getData();
					break;
				case REQUEST_RESULT:
					ResultData result = new ResultData((String) msg.obj, new TypeReference<List<Shop>>() {});
					// The server's message is shown whatever the flag is.
					Toast.makeText(MyApplication.getInstance(), ""+result.getMessage(), Toast.LENGTH_LONG).show();
					if (result.getFlag().equals("0")) {
						// On success the rows are emptied at once and getData refills them, so the
						// shop now shows its new device status instead of the apply button.
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						getData();
					}
					break;
				}
			}
		};
		
		// Starts empty, so the list shows no rows until the shop list reply arrives.
		final List<Shop> list = new ArrayList<Shop>();
		adapter = new ListShopAdapter(MyShopListActivity.this,list,handler);
		my_shop_list.setAdapter(adapter);
		getData();
	}
	
	/**
	 * Sends the current user's id as a POST; the result reaches the handler as GET_MACHINE_LIST.
	 */
	private void getData(){
		new UrlRequestUtil(MyApplication.getInstance(), handler)
		.setSerletUrlPattern("/rest/shop/list")
		.setMethod(UrlRequestUtil.POST)
		.addObj("userId",MyApplication.getUsersBean().getUserId())
		.setSUCCESS(GET_MACHINE_LIST).getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_img:
				MyShopListActivity.this.finish();
				break;
		}
	}
	/**
	 * Binds one Shop per row and sends apply clicks back to the activity's handler rather than
	 * making requests itself.
	 */
	public class ListShopAdapter extends BaseAdapter{

		private Context context;
		private List<Shop> list;
		private Handler handler;
		public ListShopAdapter(Context context, List<Shop> list,Handler handler) {
			this.context = context;
			this.list = list;
			this.handler = handler;
		}

		public void setList(List<Shop> list) {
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
				converView = LayoutInflater.from(context).inflate(R.layout.my_shop_list_item, null);
				viewHolder = new ViewHolder();

				viewHolder.shop_name = (TextView) converView.findViewById(R.id.shop_name);

				viewHolder.shop_addr = (TextView) converView.findViewById(R.id.shop_addr);

				viewHolder.shop_time = (TextView) converView.findViewById(R.id.shop_time);

				viewHolder.shop_status = (TextView) converView.findViewById(R.id.shop_status);
				
				viewHolder.shop_detail = (TextView) converView.findViewById(R.id.shop_detail);

				converView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) converView.getTag();
			}
			viewHolder.shop_name.setText(""+list.get(position).getShName());
			viewHolder.shop_addr.setText(""+list.get(position).getAddr());
			String time = StringUtil.formatTime3(list.get(position).getCreateDate());
			viewHolder.shop_time.setText(""+time);
			// The button's tag carries the row's Shop, so on a recycled row the listener reads the
			// shop bound last, not the one it was first created for.
			viewHolder.shop_detail.setTag(list.get(position));
			// Red is set again on every bind and only status 10 below turns it green, so a
			// recycled row does not keep an old color.
			viewHolder.shop_status.setTextColor(context.getResources().getColor(R.color.red_qmf_bg));
			// A shop with no device gets an apply button whose click posts REQUEST with this Shop
			// to the handler.
			if(list.get(position).getDeviceEnt() == null){
				viewHolder.shop_status.setText("暂无设备");
				viewHolder.shop_detail.setText("立即申请");
				viewHolder.shop_detail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Shop sp = (Shop) v.getTag();
						handler.obtainMessage(REQUEST, sp).sendToTarget();
					}
				});
			}else {
				viewHolder.shop_detail.setText("查看设备");
				// Status 10 shows 正常 in green, 1 shows 待审核 and greys the button, 2 shows 审核不通过,
				// and any other value shows 等待安装.
				if (list.get(position).getDeviceEnt().getCheckStatus()==10) {
					viewHolder.shop_status.setTextColor(context.getResources().getColor(R.color.green_qmf_bg));
					viewHolder.shop_status.setText("正常");
				}else if(list.get(position).getDeviceEnt().getCheckStatus()==1){
					viewHolder.shop_status.setText("待审核");
					viewHolder.shop_detail.setBackgroundColor(getResources().getColor(R.color.gey_qmf_line));		
				}else if(list.get(position).getDeviceEnt().getCheckStatus()==2){
					viewHolder.shop_status.setText("审核不通过");
				}else{
					viewHolder.shop_status.setText("等待安装");
				}
				viewHolder.shop_detail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Shop sh = (Shop) v.getTag();
						Device de = sh.getDeviceEnt();
						// Only a device with status 10 opens the device page, passed under
						// Config.bundle_id; for any other status the click does nothing.
						if (de != null && de.getCheckStatus()==10) {
							Bundle bundle = new Bundle();
							bundle.putSerializable(Config.bundle_id, de);
							changeActivtiy(MachineInfomationActivity.class, bundle);
						}
					}
				});
			}
			return converView;
		}
		public List<Shop> getList() {
			return list;
		}
		private class ViewHolder{
			TextView shop_name;
			TextView shop_addr;
			TextView shop_time;
			TextView shop_status;
			TextView shop_detail;
		}
	}
}
