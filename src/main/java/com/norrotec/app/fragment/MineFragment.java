/*
 * Drives the "mine" page: a fixed six-entry menu list, the signed-in user's masked phone and
 * avatar, order shortcuts, and a trade-statistics request whose reply fills three money fields.
 * The fragment is the single click listener for all of them. Menu rows carry their list position
 * as a tag, and onClick turns that position back into a destination. The isGetData flag ties
 * initData to onResume, onPause and the fragment enter/exit animation so the page reloads when it
 * is shown again.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.MyOrderActivity;
import com.norrotec.app.activity.MySpreadActivity;
import com.norrotec.app.activity.SafeActivity;
import com.norrotec.app.activity.SellerPushManageActivity;
import com.norrotec.app.activity.normal.SettingActivity;
import com.norrotec.app.activity.merchant_center.MerchantCenterMainActivity;
import com.norrotec.app.activity.user_center.PersonInfoActivity;
import com.norrotec.app.activity.user_center.UserCenterMainActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.db.User;
import com.norrotec.app.utils.CircleTransform;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.SharePreConfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.TradeRecord;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Positions of the menu rows, in the order the strings are added to stringList in initData.
	 */
	private static final int ZERO = 0;
	private static final int ONE = 1;
	private static final int TWO = 2;
	private static final int THREE = 3;
	private static final int FOUR = 4;
	private static final int FIVE = 5;
	/**
	 * Message code the statistics request replies with; the handler ignores every other code.
	 */
	private static final int GET_DATA = 600011;

	@ViewInject(R.id.myList)
	private ListView myList;

	@ViewInject(R.id.user_img)
	private ImageView user_img;

	@ViewInject(R.id.liner_my_order)
	private LinearLayout liner_my_order;

	@ViewInject(R.id.my_phone)
	private TextView my_phone;

	@ViewInject(R.id.dfk)
	private LinearLayout dfk;
	@ViewInject(R.id.dfh)
	private LinearLayout dfh;
	@ViewInject(R.id.dsh)
	private LinearLayout dsh;
	@ViewInject(R.id.my_profit)
	private TextView my_profit;
	@ViewInject(R.id.get_money)
	private TextView get_money;
	@ViewInject(R.id.result_money)
	private TextView result_money;
	private LocalStringAdapter localStringAdapter;

	private Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = x.view().inject(this, inflater, container);
		initData();
		return view;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		super.initData();
		
		// Only the first TradeRecord is read; its profit, fed and remaining amounts are each
		// divided by 100 before display, and an empty or null list leaves the fields unchanged.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if(msg.what == GET_DATA){
					ResultData result = new ResultData((String)msg.obj, new TypeReference<List<TradeRecord>>(){});
					if(result.getFlag().equals("0")){
						List<TradeRecord> list = (List<TradeRecord>) result.getData();
						if(list != null && list.size() > 0){
							my_profit.setText(""+list.get(0).getProfitTotalMoney()/100);
							get_money.setText(""+list.get(0).getFeedMoney()/100);
							result_money.setText(""+list.get(0).getRemainMoney()/100);
						}
					}else{
						Toast.makeText(MyApplication.getInstance(), ""+result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			};
		};

		// 列表显示文字
		List<String> stringList = new ArrayList<String>();
		// Order matters: each index here must match the ZERO–FIVE case in onClick that opens its
		// screen.
		stringList.add("用户中心");
		stringList.add("商户中心");
		stringList.add("我的推广");
		stringList.add("推广统计");
		stringList.add("账户与安全");
		stringList.add("设置");
		localStringAdapter = new LocalStringAdapter(getActivity(), stringList, this);
		myList.setAdapter(localStringAdapter);

		// 设置图片
		user_img.setOnClickListener(this);
		// With no user, the phone and avatar keep their layout defaults and no statistics are
		// requested.
		User user = MyApplication.getUsersBean();
		if (user != null) {
			String mobile = user.getMobile();
			// Numbers shorter than 11 characters are blanked. Otherwise indices 0–2 and 7–10 are
			// kept and the middle four become "****"; extra characters past index 10 are dropped.
			if (mobile.length() < 11) {
				my_phone.setText("");
			}else{
				try {
					my_phone.setText(mobile.substring(0, 3)+"****"+mobile.substring(7, 11));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A null or empty avatar falls back to the bundled head icon; only the remote avatar
			// is cropped with CircleTransform.
			if (user.getAvatar() != null && !"".equals(user.getAvatar())) {
				Picasso.get().load("" + MyApplication.getUsersBean().getAvatar()).transform(new CircleTransform()).into(user_img);
			} else {
				Picasso.get().load(R.drawable.head_icon).into(user_img);
			}
		}

		liner_my_order.setOnClickListener(this);

		dfk.setOnClickListener(this);
		dfh.setOnClickListener(this);
		dsh.setOnClickListener(this);
		
		
		// getData reads the user id from the current user, so it runs only when a user is present.
		if (user != null) { getData(); }
	}
	
	/**
	 * True once initData has run since the last pause or exit animation, so an entering animation
	 * and onResume don't both reload.
	 */
	private boolean isGetData = false;

	@Override
	protected void initView() {
		super.initView();
	}
	
	/**
	 * An entering animation reloads only if nothing has loaded yet; any other animation call
	 * clears the flag so the next show reloads.
	 */
	@Override
	public Animation onCreateAnimation(int transit, boolean enter,
			int nextAnim) {
		if(enter && !isGetData){
			isGetData = true;
			initData();
		}else{
			isGetData = false;
		}
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@Override
	public void onResume() {
		// onPause clears the flag, so returning from another screen always refreshes the page.
		if(!isGetData){
			initData();
			isGetData = true;
		}
		super.onResume();
	}
	
	/**
	 * Posts the current user's id; the reply arrives at the handler as GET_DATA.
	 */
	private void getData(){
		new UrlRequestUtil(MyApplication.getInstance(), handler)
				.setSerletUrlPattern("/rest/tradeRecord/getStatic").setMethod(UrlRequestUtil.POST)
				.addObj("userId", MyApplication.getUsersBean().getUserId())
				.setSUCCESS(GET_DATA).getData();
	}

	/**
	 * Plain text list adapter whose rows forward clicks to the supplied listener, with the row
	 * position stored on the row view.
	 */
	@SuppressLint("InflateParams")
	public class LocalStringAdapter extends BaseAdapter {

		private Context context;

		private List<String> list;

		private View.OnClickListener clickListener;

		public LocalStringAdapter(Context context, List<String> list, View.OnClickListener clickListener) {
			this.context = context;
			this.list = list;
			this.clickListener = clickListener;
		}

		public void setList(List<String> list) {
			this.list = list;
		}

		public List<String> getList() {
			return list;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the ListView shows no rows instead of failing.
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Recycled rows reuse the holder kept in the view's plain tag, so the layout is
			// inflated only for new rows.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.list_item_mine, null);
				holder = new ViewHolder();

				holder.view = convertView;

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Uses the keyed tag so the plain tag keeps holding the ViewHolder. The position is
			// stored as a string and parsed back in onClick.
			holder.view.setTag(R.id.tag_first, "" + position);
			// Set on every bind, because a recycled row must report its new position to the same
			// listener.
			holder.view.setOnClickListener(clickListener);
			((TextView) (holder.view).findViewById(R.id.item_my_text)).setText("" + list.get(position));
			

			return convertView;
		}

		private class ViewHolder {

			View view;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.liner_my_order:
			launchActivity(MyOrderActivity.class, null);
			break;
		case R.id.item_my_layout:
			// Reads back the position string set by the adapter; "1" selects the ONE case.
			switch (Integer.valueOf(v.getTag(R.id.tag_first).toString())) {
			case ZERO:
				launchActivity(UserCenterMainActivity.class, null);
				break;
			case ONE:
				// The merchant center opens only when the stored roleIds set contains "3" or "4";
				// a missing set shows the toast.
				Set<String> set = SharePreConfig.getSet(MyApplication.getInstance(), "roleIds",null);
				if(set != null && (set.contains("3") || set.contains("4"))){
					launchActivity(MerchantCenterMainActivity.class, null);
				}else{
					Toast.makeText(MyApplication.getInstance(), "您还不是商户，请到PC端申请!", Toast.LENGTH_LONG).show();
				}
				break;
			case TWO:
				launchActivity(MySpreadActivity.class, null);
				break;
			case THREE:
				launchActivity(SellerPushManageActivity.class, null);
				break;
			case FOUR:
				launchActivity(SafeActivity.class, null);
				break;
			case FIVE:
				launchActivity(SettingActivity.class, null);
				break;
			}
			break;
		case R.id.user_img:
			launchActivity(PersonInfoActivity.class, null);
			break;
		// The three order shortcuts open the order screen with "1", "2" or "3" under KKMconfig.id,
		// whereas liner_my_order opens it with no bundle.
		case R.id.dfk:
			Bundle bundle = new Bundle();
			bundle.putString(KKMconfig.id, "1");
			launchActivity(MyOrderActivity.class, bundle);
			break;
		case R.id.dfh:
			Bundle bundle2 = new Bundle();
			bundle2.putString(KKMconfig.id, "2");
			launchActivity(MyOrderActivity.class, bundle2);
			break;
		case R.id.dsh:
			Bundle bundle3 = new Bundle();
			bundle3.putString(KKMconfig.id, "3");
			launchActivity(MyOrderActivity.class, bundle3);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the flag here makes the next onResume run initData again.
		isGetData = false;
	}
}
