/*
 * Builds the home screen list by firing four POST requests as soon as the view exists and routing
 * each response back through one Handler. The Handler is keyed by message codes: ad, special,
 * goods, plan and sale responses are parsed into typed lists and pushed into a single
 * MainListAdapter. A special response triggers a follow-up brand request whose reply comes back
 * through the same Handler. The Handler also runs a one-second countdown written into three
 * adapter-owned TextViews, and it opens MainActivity on a named fragment for the two "more" codes.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.adapt.MainListAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Ad;
import com.norrotec.app.wshop.bean.DecorateCase;
import com.norrotec.app.wshop.bean.dto.Brand;
import com.norrotec.app.wshop.bean.dto.GoodsDTO;
import com.norrotec.app.wshop.bean.dto.Special;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_main)
public class MainFragment extends BaseFragment{
	@ViewInject(R.id.main_list)
	private ListView main_list;
	
	/**
	 * Shared by every request and by the adapter, so all responses and adapter-posted events are
	 * handled on the main thread in one place.
	 */
	private Handler handler;
	private MainListAdapter adapter;
	/**
	 * Message codes; each request is paired with one of these through setSUCCESS, so they must
	 * stay distinct from each other.
	 */
	private final int MAIN_AD = 101001;
	private final int MAIN_GOODS = 101002;
	private final int MAIN_PLANS = 101003;
	private final int MAIN_SALL = 101004;
	private final int MAIN_HANDLE_TIME = 101005;
	private final int MORE_DESIGN_PLAN = 101006;
	private final int MORE_GOODS = 101007;
	private final int MAIN_SPECIAL = 101008;
	private final int MAIN_BRAND = 101009;
	/**
	 * Remaining countdown in milliseconds, lowered by 1000 per tick and never reset here; 990000
	 * ms first shows as 00:16:30.
	 */
	private Long countTime = 990000l;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views must be injected before initData, because initData immediately sets the adapter on
		// main_list.
		View view = x.view().inject(this,inflater, container);	
		initData();
		return view;
	}
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		// Each response case expects msg.obj to be the raw response string. Flag "0" takes the
		// success branch, and any other flag toasts the message; a null message shows as "null"
		// through string concatenation.
		handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MAIN_AD:
					ResultData adData = new ResultData((String) msg.obj, new TypeReference<List<Ad>>(){});
					if(adData.getFlag().equals("0")){
						List<Ad> ad = (List<Ad>) adData.getData();
						// Ads only replace the adapter list when at least one arrives; goods,
						// plans and sales below are set even when empty.
						if(ad.size() > 0){
							adapter.setList(ad);
							adapter.notifyDataSetChanged();
						}
					}else{
						Toast.makeText(MyApplication.getInstance(), ""+adData.getMessage(), Toast.LENGTH_SHORT).show();
					}
					break;
				case MAIN_GOODS:
					ResultData goodsData = new ResultData((String) msg.obj, new TypeReference<List<GoodsDTO>>(){});
					if(goodsData.getFlag().equals("0")){
						List<GoodsDTO> goods = (List<GoodsDTO>) goodsData.getData();
						adapter.setListGoods(goods);
						adapter.notifyDataSetChanged();
					}else{
						Toast.makeText(MyApplication.getInstance(), ""+goodsData.getMessage(), Toast.LENGTH_SHORT).show();
					}
					break;
				case MAIN_PLANS:
					ResultData plansData = new ResultData((String) msg.obj, new TypeReference<List<DecorateCase>>(){});
					if(plansData.getFlag().equals("0")){
						List<DecorateCase> plans = (List<DecorateCase>) plansData.getData();
						adapter.setListPlans(plans);
						adapter.notifyDataSetChanged();
					}else{
						Toast.makeText(MyApplication.getInstance(), ""+plansData.getMessage(), Toast.LENGTH_SHORT).show();
					}
					break;
				case MAIN_SALL:
					ResultData sallData = new ResultData((String) msg.obj, new TypeReference<List<GoodsDTO>>(){});
					if(sallData.getFlag().equals("0")){
						List<GoodsDTO> same = (List<GoodsDTO>) sallData.getData();
						adapter.setListSells(same);
						adapter.notifyDataSetChanged();
					}else{
						Toast.makeText(MyApplication.getInstance(), ""+sallData.getMessage(), Toast.LENGTH_SHORT).show();
					}
					break;
				case MAIN_HANDLE_TIME:
					// Dropping any queued tick first keeps a single pending tick, so a second
					// start cannot make the countdown run twice as fast.
					handler.removeMessages(MAIN_HANDLE_TIME);
					String[] time = checkDatetimeFormat(countTime);
					// Assumes the adapter already holds at least three time views, in hour, minute
					// and second order.
					List<TextView> listTime = adapter.getListTime();
					listTime.get(0).setText(time[0]);
					listTime.get(1).setText(time[1]);
					listTime.get(2).setText(time[2]);
					// At 1000 ms it shows 00:00:01, drops to 0 and schedules once more; that last
					// tick shows 00:00:00 and stops.
					if(countTime > 0){
						countTime -= 1000;
						handler.sendEmptyMessageDelayed(MAIN_HANDLE_TIME, 1000);
					}else{
						handler.removeMessages(MAIN_HANDLE_TIME);
					}
					break;
				// These two codes carry no payload. They open MainActivity with a fragment name
				// under KKMconfig.id.
				case MORE_DESIGN_PLAN:
					Bundle bundle = new Bundle();
					bundle.putString(KKMconfig.id, "DesignPlanFragment");
					launchActivity(MainActivity.class, bundle);
					break;
				case MORE_GOODS:
					Bundle bundle2 = new Bundle();
					bundle2.putString(KKMconfig.id, "KindFragment");
					launchActivity(MainActivity.class, bundle2);
					break;
				case MAIN_SPECIAL:
					ResultData special = new ResultData((String) msg.obj, new TypeReference<List<Special>>(){});
					if(special.getFlag().equals("0")){
						List<Special> spe = (List<Special>) special.getData();
						if(spe.size() > 0){
							adapter.setListSpecial(spe);
							// Joins every category id with a trailing comma; ids 5 and 9 give
							// "5,9,". This string is the only input of the brand request.
							StringBuilder builder = new StringBuilder();
							for (int i = 0; i < spe.size(); i++) {
								builder.append(spe.get(i).getCatId());
								builder.append(",");
							}
							// Chained request: its reply returns as MAIN_BRAND, so brands can only
							// load after specials succeed with a non-empty list.
							new UrlRequestUtil(MyApplication.getInstance(), handler)
								.setSerletUrlPattern("/rest/brandCategory/listBrand").setMethod(UrlRequestUtil.POST)
								.addObj("catIdListStr", builder.toString()).setSUCCESS(MAIN_BRAND).getData();
						}
					}else{
						Toast.makeText(MyApplication.getInstance(), ""+special.getMessage(), Toast.LENGTH_SHORT).show();
					}	
					break;
				case MAIN_BRAND:
					ResultData brand = new ResultData((String) msg.obj, new TypeReference<List<Brand>>(){});
					if(brand.getFlag().equals("0")){
						List<Brand> br = (List<Brand>) brand.getData();
						if(br.size() > 0){
							adapter.setListBrand(br);
							adapter.notifyDataSetChanged();
						}
					}else{
						Toast.makeText(MyApplication.getInstance(), ""+brand.getMessage(), Toast.LENGTH_SHORT).show();
					}	
					break;
				default:
					break;
				}
			};
		};
		// The handler must exist before the adapter, which receives it, and the adapter must be
		// attached before any request can answer.
		adapter = new MainListAdapter(getActivity(), null, null, handler);
		main_list.setAdapter(adapter);
		// Asks for type "1" ads, three per page, newest createDate first.
		new UrlRequestUtil(MyApplication.getInstance(), handler)
			.setSerletUrlPattern("/rest/ad/list").setMethod(UrlRequestUtil.POST)
			.addObj("adType", "1").addPage("pageSize", "3")
			.addPage("sortName", "createDate").addPage("sortOrder", "desc").setSUCCESS(MAIN_AD).getData();
		// The three remaining requests send no parameters; their replies may arrive in any order,
		// since each fills its own adapter list.
		new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/special/list").setMethod(UrlRequestUtil.POST)
			.setSUCCESS(MAIN_SPECIAL).getData();
		new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/goods").setMethod(UrlRequestUtil.POST)
			.setSUCCESS(MAIN_GOODS).getData();
		new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/dcase").setMethod(UrlRequestUtil.POST)
			.setSUCCESS(MAIN_PLANS).getData();
	}
	
	/**
	 * 时间转换
	 */
	private String[] checkDatetimeFormat(Long countTime2) {
		// Splits milliseconds into zero-padded hours, minutes and seconds. For 990000: hour 0,
		// minute 16 (960000), remainder 30000 gives sec 30, so the result is {"00","16","30"}.
		String[] mes = {"00","00","00"};
		Long hour = countTime2 / (60 * 60 * 1000L);
		if(hour > 0){
			countTime2 -= hour * (60 * 60 * 1000L);
		}
		Long minute = countTime2 / (60 * 1000L);
		if(minute > 0){
			countTime2 -= minute * (60 * 1000L);
		}
		Long sec = countTime2 / 1000L;
		
		// Pads single digits only; hours of 100 or more keep all their digits.
		String hr = hour < 10 ? "0"+hour : ""+hour;
		String mi = minute < 10 ? "0"+minute : ""+minute;
		String se = sec < 10 ? "0"+sec : ""+sec;
		mes[0] = hr;
		mes[1] = mi;
		mes[2] = se;
		return mes;
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
