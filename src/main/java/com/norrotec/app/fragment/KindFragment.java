/*
 * Runs a product-browsing screen: a left list of top-level categories, a row of second-level
 * category labels built at runtime, and a paged two-column product list with sort tabs and a
 * brand/material filter popup. initData wires the views and sends the category, brand and material
 * requests, whose replies reach `handler`. A category reply triggers FIRST_CLICK, which clicks the
 * first left item; that click posts GET_SECOND_DATA, which builds the labels and clicks the first
 * one, which sets typeId and calls getDataFirst. All product loads read the shared paging, sort,
 * search and filter fields, and view tags (null or 1) hold each tab's toggle state.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.norrotec.app.R;
import com.norrotec.app.activity.GoodsActivity;
import com.norrotec.app.adapt.GoodsGridEndAdapter;
import com.norrotec.app.adapt.GoodsGridTopAdapter;
import com.norrotec.app.adapt.GoodsKindAdapter;
import com.norrotec.app.adapt.KindListStringAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.GoodsBean;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.GoodsFourPopWindow;
import com.norrotec.app.popupwindow.GoodsOnePopWindow;
import com.norrotec.app.popupwindow.GoodsTypePopWindow;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.GoodsBrand;
import com.norrotec.app.wshop.bean.GoodsMaterial;
import com.norrotec.app.wshop.bean.GoodsType;
import com.norrotec.app.wshop.bean.Product;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_kind)
public class KindFragment extends BaseFragment implements View.OnClickListener{


	//网络请求的handler的what值
	private static final int GET_DATA = 100;
	/**
	 * Never sent by a server request: the kind_item_text branch of onClick posts it locally with
	 * the tapped category's children as msg.obj.
	 */
	private static final int GET_SECOND_DATA = 101;
	//第一次记载详情
	private static final int FIRST_CLICK = 102;
	/**
	 * Arrives through goodsHandler and is forwarded to handler's switch.
	 */
	private static final int GET_GOODS_DATA = 103;
	private static final int GET_DATA_BRAND = 104;
	private static final int GET_DATA_MATERIAL = 105;

	/**
	 * Shared by the three requests sent in initData and by the locally posted GET_SECOND_DATA and
	 * FIRST_CLICK messages.
	 */
	private Handler handler;

	@ViewInject(R.id.img_moren)
	private ImageView img_moren;
	@ViewInject(R.id.top_text_moren)
	private TextView top_text_moren;

	@ViewInject(R.id.kind_list)
	private ListView kind_list;

	@ViewInject(R.id.goods_pop_show_line)
	private View goods_pop_show_line;

	@ViewInject(R.id.kind_top_add_line)
	private  LinearLayout kind_top_add_line;//现实二级类别的，快速切换

	@ViewInject(R.id.good_text_top1)
	private TextView good_text_top1;
	@ViewInject(R.id.good_text_top2)
	private TextView good_text_top2;
	@ViewInject(R.id.good_text_top3)
	private TextView good_text_top3;
	@ViewInject(R.id.good_text_top4)
	private TextView good_text_top4;

	private GoodsTypePopWindow goodsTypePopWindow;
	private GoodsOnePopWindow goodsOnePopWindow;
	private GoodsFourPopWindow goodsFourPopWindow;

	@ViewInject(R.id.goodsRecycleView)
	private EasyRecyclerView goodsRecycleView;

	private GoodsKindAdapter goodsAdapter;
	private KindListStringAdapter listAdapter;
	//底下一条长直线
	@ViewInject(R.id.goods_show_line)
	private View goods_show_line;

	@ViewInject(R.id.titleShow)
	private EditText titleShow;
	@ViewInject(R.id.goods_search)
	private ImageView goods_search;

	/**
	 * One-based page index sent as pageIndex; reset to 1 whenever the list is cleared.
	 */
	private int pageNum=1;
	private int pageSize = 20;
	/**
	 * Empty sortName and sortBy are sent as they are; the goods_select_item_text branch of onClick
	 * sets both to empty for its first entry.
	 */
	private String sortName = "";
	private String sortBy = "";
	private String name = "";
	/**
	 * Empty until a second-level label or popup entry sets it from the chosen category's catId.
	 */
	private String typeId = "";
	/**
	 * Set by the brand and material grids of goodsFourPopWindow and only applied to a request when
	 * the submit button reloads.
	 */
	private String brandId = "";
	private String materialId = "";

	//加载框
	private  CustomProgress customProgress;
	// Receives the latest product request only; older responses are not passed on.
	private Handler goodsHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Injection has to happen before initData, which dereferences the injected views.
		View rootView = x.view().inject(this, inflater, container);
		initData();
		return rootView;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData(){
		super.initData();

		top_text_moren.setOnClickListener(this);
		img_moren.setOnClickListener(this);

		good_text_top1.setOnClickListener(this);
		good_text_top2.setOnClickListener(this);
		good_text_top3.setOnClickListener(this);
		good_text_top4.setOnClickListener(this);

		goods_search.setOnClickListener(this);

		// Stays up until the category reply proves empty or the first product reply arrives.
		customProgress = CustomProgress.show(getActivity(), "正在获取数据...", false, null);
		List<GoodsType> list = new ArrayList();
		listAdapter = new KindListStringAdapter(getActivity(),list,this);
		kind_list.setAdapter(listAdapter);

		//初始化recycleView
		LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getInstance());
		goodsRecycleView.setLayoutManager(manager);
		// White divider 2 pixels high with no left or right inset; the next line leaves the last
		// row without one.
		DividerDecoration divider = new DividerDecoration(getResources().getColor(R.color.white), (int) 2, 0, 0);
		divider.setDrawLastItem(false);
		goodsRecycleView.addItemDecoration(divider);

		goodsAdapter = new GoodsKindAdapter(getActivity()){

		};
		goodsRecycleView.setAdapterWithProgress(goodsAdapter);
		ArrayList<GoodsBean> list_array = new ArrayList<>();
		goodsAdapter.addAll(list_array);

		goodsRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh empties the adapter and reloads page 1 with the current sort,
				// search and filters.
				goodsAdapter.clear();
				pageNum = 1;
				getDataFirst();
			}
		});



		goodsAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
			@Override
			public void onMoreShow() {
				// Asks for the next page when the footer appears; if that page turns out empty,
				// the GET_GOODS_DATA branch steps pageNum back.
				pageNum++;
				getDataFirst();
			}

			@Override
			public void onMoreClick() {
			}
		});
		goodsAdapter.setNoMore(R.layout.view_nomore);
		goodsAdapter.setError(R.layout.view_error);
		goodsRecycleView.setEmptyView(R.layout.view_empty);
		goodsRecycleView.setRefreshing(false);


		// Starts with an empty category list; the GET_SECOND_DATA branch supplies the second-level
		// list once a top-level item is chosen.
		goodsTypePopWindow = new GoodsTypePopWindow(MyApplication.getInstance(),new ArrayList<GoodsType>(),myClickListener,top_text_moren);


		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what){
					case GET_DATA :
						String json = (String) msg.obj;
						ResultData<List<GoodsType>> data = new ResultData<>(json, new TypeReference<List<GoodsType>>(){});
						List<GoodsType> shopList = data.getData();
						if (shopList!=null&&shopList.size()>0) {
							listAdapter.setList(shopList);
							listAdapter.notifyDataSetChanged();
							// The 50 ms delay lets the ListView create its rows after
							// notifyDataSetChanged, since FIRST_CLICK reads getChildAt(0).
							handler.sendEmptyMessageDelayed(FIRST_CLICK,50);
						}else if(customProgress != null){
							customProgress.dismiss();
						}
						break;
					case GET_SECOND_DATA :
						//二级类别
						kind_top_add_line.removeAllViews();
						// Cleared so TopTextClickListener does not recolor a label from the
						// previous row, which was just removed.
						secondLevelTopText = null;
						List<GoodsType> listType = (List<GoodsType>) msg.obj;

						if( listType.size()>0){
							for(int i=0;i<listType.size();i++){
								TextView view = new TextView(getActivity());
								AbsListView.LayoutParams params = new AbsListView.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
								view.setLayoutParams(params);
								view.setPadding(14, 0, 14, 0);
								view.setText(""+listType.get(i).getCatName());
								view.setEllipsize(TextUtils.TruncateAt.END);
								view.setSingleLine();
								view.setGravity(Gravity.CENTER);
								view.setTextColor(getResources().getColor(R.color.text_333));
								view.setTextSize(14);
								// The plain tag carries the GoodsType for TopTextClickListener;
								// tag_first holds the view itself here, unlike the int position
								// stored under that key on left-list rows.
								view.setTag(listType.get(i));
								view.setTag(R.id.tag_first,view);
								view.setOnClickListener(topTextClickListener);
								kind_top_add_line.addView(view);
								if( i == 0){
									// Clicking the first label as it is added sets typeId and
									// starts the first product load for the new category.
									view.performClick();
								}
							}
							goodsTypePopWindow.setListType(listType);
						}
						break;

					case FIRST_CLICK://第一次点中
						TextView view = (TextView)kind_list.getChildAt(0).findViewById(R.id.kind_item_text);//获取到第一个选中
						if( view != null ){
							view.performClick();
						}
						break;
					case GET_GOODS_DATA://商品列表数据
						if(customProgress != null){
							customProgress.dismiss();
						}
						ResultData<List<Product>> goodsData = new ResultData<>((String) msg.obj, new TypeReference<List<Product>>(){});
						// Only a flag of "0" is treated as success; any other flag shows the
						// server message and leaves the list as it is.
						if( goodsData.getFlag().equals("0")){
							List<Product>	goodsList = goodsData.getData();
							if (goodsList!=null&&goodsList.size()>0){
								int lastNum ;
								// Products are packed two per row. For 5 products lastNum is 5/2+1
								// = 3, giving rows (0,1), (2,3) and (4) with no right item; for 4
								// products it is 2.
								if( goodsList.size()%2 == 1){
									lastNum = goodsList.size()/2+1;
								}else {
									lastNum = goodsList.size()/2;
								}
								List<GoodsBean> listBean = new ArrayList<>();
								for(int i=0;i<lastNum;i++){
									GoodsBean bean = new GoodsBean();
									bean.setLeftBean(goodsList.get(2*i));
									if( (2*i+1)< goodsList.size()){
										bean.setRightBean(goodsList.get(2*i+1));
									}
									listBean.add(bean);
								}
								goodsAdapter.addAll(listBean);
							}else {//没有更多数据
								// An empty page means the end was reached, so pageNum is returned
								// to the last page that had data and the footer switches to the
								// no-more view.
								if (pageNum>1) {
									pageNum--;
								}
								goodsAdapter.stopMore();
							}
						}else {
							Toast.makeText(MyApplication.getInstance(),""+goodsData.getMessage(),Toast.LENGTH_SHORT).show();
						}
						break;
					case GET_DATA_BRAND://品牌
						ResultData<List<GoodsBrand>> data1 = new ResultData<>((String) msg.obj,new TypeReference<List<GoodsBrand>>(){});
						List<GoodsBrand> listBrand = data1.getData();
						if( listBrand != null && listBrand.size()>0){
							// Brand and material replies fill the two grids inside
							// goodsFourPopWindow, which was built with empty lists.
							GoodsGridTopAdapter topAdapter = goodsFourPopWindow.getTopAdapter();
							topAdapter.setList(listBrand);
							topAdapter.notifyDataSetChanged();
						}
						break;
					case GET_DATA_MATERIAL://材质
						ResultData<List<GoodsMaterial>> data2 = new ResultData<>((String) msg.obj,new TypeReference<List<GoodsMaterial>>(){});
						List<GoodsMaterial> listMaterial = data2.getData();
						if( listMaterial != null && listMaterial.size()>0){
							GoodsGridEndAdapter endAdapter = goodsFourPopWindow.getEndAdapter();
							endAdapter.setList(listMaterial);
							endAdapter.notifyDataSetChanged();
						}
						break;
				}
			}
		};

		// Requests the top-level categories (pid "0"); the reply is handled under GET_DATA.
		new UrlRequestUtil(MyApplication.getInstance(), handler)
				.setSerletUrlPattern("/rest/category/list")
				.setMethod(UrlRequestUtil.POST)
				.addObj("pid","0")
				.setSUCCESS(GET_DATA).getData();

		List<String> list1 = new ArrayList<>();
		list1.add("综合排序");
		list1.add("评分最高");
		list1.add("最新上架");
		// The three labels are indexed 0, 1, 2, matching the positionType values checked in the
		// goods_select_item_text branch of onClick.
		goodsOnePopWindow = new GoodsOnePopWindow(MyApplication.getInstance(), list1, KindFragment.this, good_text_top1);
		List<GoodsBrand> listBrand = new ArrayList<>();
		List<GoodsMaterial> listMaterial = new ArrayList<>();

		goodsFourPopWindow = new GoodsFourPopWindow(MyApplication.getInstance(),listBrand,listMaterial,this,good_text_top4);
		new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/constant/gbrand")
				.setMethod(UrlRequestUtil.POST).setSUCCESS(GET_DATA_BRAND).getData();
		new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/constant/gmaterial")
				.setMethod(UrlRequestUtil.POST).setSUCCESS(GET_DATA_MATERIAL).getData();

	}

	private void getDataFirst(){
		// The search text is read on every load, so paging, sorting and category changes all keep
		// whatever is typed in the box.
		name = titleShow.getText().toString().trim();
		// A new Handler replaces the field on each call; a reply reaching an older instance fails
		// the identity check and is dropped, so a slow earlier page cannot be appended after a
		// newer request.
		goodsHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (this == goodsHandler) {
					handler.handleMessage(msg);
				}
			}
		};
		// Page and sort values go through addPage and the filters and search text through addObj;
		// empty filter strings are sent unchanged.
		new UrlRequestUtil(MyApplication.getInstance(), goodsHandler)
				.setSerletUrlPattern("/rest/product/list")
				.setMethod(UrlRequestUtil.POST)
				.addPage("pageIndex", ""+pageNum)
				.addPage("pageSize", ""+pageSize)
				.addPage("sortName", sortName)
				.addPage("sortOrder", sortBy)
				.addObj("catId",typeId)
				.addObj("brandId",brandId)
				.addObj("materialId",materialId)
				.addObj("proName",name)
				.setSUCCESS(GET_GOODS_DATA).getData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.top_text_moren:
				// A null tag means the arrow is down; the first tap sets tag 1 and shows the up
				// arrow, the next tap clears it, and each tap also toggles the category popup.
				if( v.getTag() == null){
					v.setTag(1);
					img_moren.setBackground(getResources().getDrawable(R.drawable.icon_up));
					top_text_moren.setTextColor(getResources().getColor(R.color.red_qmf_bg));
				}else {
					img_moren.setBackground(getResources().getDrawable(R.drawable.icon_down));
					top_text_moren.setTextColor(getResources().getColor(R.color.text_333));
					v.setTag(null);
				}

				if( goodsTypePopWindow.isShowing()){
					goodsTypePopWindow.dismiss();
				}else {
					goodsTypePopWindow.showAsDropDown(goods_pop_show_line);
				}
				break;
			case R.id.img_moren:
				top_text_moren.performClick();
				break;

			case R.id.good_text_top1:
				//综合排序
				((TextView)v).setTextColor(getResources().getColor(R.color.red_qmf_bg));
				good_text_top2.setTextColor(getResources().getColor(R.color.text_333));
				good_text_top3.setTextColor(getResources().getColor(R.color.text_333));
				good_text_top4.setTextColor(getResources().getColor(R.color.text_333));
				// A null tag sorts by proId descending and sets the tag, so the next tap sorts
				// ascending; reSetTopOne clears this tag so other tabs send it back to descending.
				if( v.getTag() == null){
					v.setTag(1);
					sortName = "proId";
					sortBy = "desc";
				}else {
					v.setTag(null);
					sortName = "proId";
					sortBy = "asc";
				}
				// Closing the filter popup here also resets the filter tab's icon, color and tag
				// so its next tap opens again.
				if( goodsFourPopWindow!=null&&goodsFourPopWindow.isShowing()){
					goodsFourPopWindow.dismiss();
					Drawable drawable= getResources().getDrawable(R.drawable.check);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					good_text_top4.setCompoundDrawables(null,null,drawable,null);
					good_text_top4.setTextColor(getResources().getColor(R.color.text_333));
					good_text_top4.setTag(null);
				}
				goodsAdapter.clear();
				pageNum = 1;
				pageSize = 20;
				getDataFirst();
				break;
			case R.id.good_text_top2:
				good_text_top1.setTextColor(getResources().getColor(R.color.text_333));
				((TextView)v).setTextColor(getResources().getColor(R.color.red_qmf_bg));
				good_text_top3.setTextColor(getResources().getColor(R.color.text_333));
				good_text_top4.setTextColor(getResources().getColor(R.color.text_333));
				//销量
				cleraPop();

				// Sales tab starts descending on its first tap; the price tab below starts
				// ascending. Neither tag is cleared by the other tabs.
				if( v.getTag() == null){
					v.setTag(1);
					sortBy = "desc";
					Drawable drawable= getResources().getDrawable(R.drawable.checkms);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					good_text_top2.setCompoundDrawables(null,null,drawable,null);
				}else {
					v.setTag(null);
					sortBy = "asc";
					Drawable drawable= getResources().getDrawable(R.drawable.checkmx);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					good_text_top2.setCompoundDrawables(null,null,drawable,null);
				}
				goodsAdapter.clear();
				pageNum = 1;
				pageSize = 20;
				sortName = "saleCount";
				reSetTopOne();
				break;
			case R.id.good_text_top3:
				//价格
				good_text_top1.setTextColor(getResources().getColor(R.color.text_333));
				good_text_top2.setTextColor(getResources().getColor(R.color.text_333));
				((TextView)v).setTextColor(getResources().getColor(R.color.red_qmf_bg));
				good_text_top4.setTextColor(getResources().getColor(R.color.text_333));
				cleraPop();

				if( v.getTag() == null){
					v.setTag(1);

					Drawable drawable= getResources().getDrawable(R.drawable.checkms);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					good_text_top3.setCompoundDrawables(null,null,drawable,null);

					sortBy = "asc";
				}else {
					Drawable drawable= getResources().getDrawable(R.drawable.checkmx);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					good_text_top3.setCompoundDrawables(null,null,drawable,null);
					v.setTag(null);
					sortBy = "desc";

				}
				goodsAdapter.clear();
				pageNum = 1;
				pageSize = 20;
				sortName = "listPrice";
				reSetTopOne();
				break;
			case R.id.goods_search:
				//搜索功能
				pageNum = 1;
				goodsAdapter.clear();
				getDataFirst();
				break;
			case R.id.good_text_top4:
				good_text_top1.setTextColor(getResources().getColor(R.color.text_333));
				good_text_top2.setTextColor(getResources().getColor(R.color.text_333));
				good_text_top3.setTextColor(getResources().getColor(R.color.text_333));
				((TextView)v).setTextColor(getResources().getColor(R.color.red_qmf_bg));
				//筛选
				Object tagOne = v.getTag();
				good_text_top1.setTag(null);
				// Only toggles the icon and the popup; no reload happens until the popup's submit
				// button.
				if( tagOne == null){
					v.setTag(1);
					Drawable drawable= getResources().getDrawable(R.drawable.check1);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					good_text_top4.setCompoundDrawables(null,null,drawable,null);
				}else {
					Drawable drawable= getResources().getDrawable(R.drawable.check);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					good_text_top4.setCompoundDrawables(null,null,drawable,null);
					v.setTag(null);
				}
				if( goodsFourPopWindow.isShowing()){
					goodsFourPopWindow.dismiss();
				}else {
					goodsFourPopWindow.showAsDropDown(goods_show_line);
				}
				if( goodsOnePopWindow!=null&&goodsOnePopWindow.isShowing()){
					goodsOnePopWindow.dismiss();
				}
				break;
			case R.id.kind_item_text:
				TextView view1 = (TextView) v;
				// tag_first holds the row position as an Integer; every entry of the check map is
				// rewritten so exactly that position is marked.
				int positionKindItem = (int) v.getTag(R.id.tag_first);
				for(int kindItem=0;kindItem<listAdapter.getList().size();kindItem++){
					if( kindItem == positionKindItem){
						listAdapter.getCheckMap().put(kindItem,true);
					}else {
						listAdapter.getCheckMap().put(kindItem,false);
					}
				}
				listAdapter.notifyDataSetChanged();

				GoodsType goodsType = (GoodsType) v.getTag();
				// Posted through the handler rather than handled inline, so the second-level row
				// is rebuilt on a later pass of the main loop.
				handler.obtainMessage(GET_SECOND_DATA,goodsType.getChildren()).sendToTarget();
				break;

			case R.id.kind_grid_text:
				//点击最底层的
				GoodsType endLevel = (GoodsType) v.getTag();
				Bundle bundle = new Bundle();
				// The category id is passed as a string under KKMconfig.id.
				bundle.putString(KKMconfig.id,""+endLevel.getCatId());
				launchActivity(GoodsActivity.class,bundle);
				break;
			case R.id.goods_select_item_text:
				String typeText = (String) v.getTag();
				TextView view_item = (TextView) v;
				int positionType = (int) v.getTag(R.id.tag_first);

				ListView listView = goodsOnePopWindow.getmListView();

				// Only rows that currently exist as child views can be recolored; getChildAt
				// returns child views, not adapter positions.
				for(int i=0;i<listView.getAdapter().getCount();i++){
					LinearLayout linearLayout= (LinearLayout) listView.getChildAt(i);
					TextView text = (TextView)linearLayout.findViewById(R.id.goods_select_item_text);
					text.setTextColor(getResources().getColor(R.color.text_666));
				}
				view_item.setTextColor(getResources().getColor(R.color.red_qmf_bg));
				good_text_top1.setText(typeText);
				// Position 1 sorts by rating, position 2 by creation date, both descending;
				// position 0 and any other value clear the sort.
				if( positionType == 1){
					sortName = "score/comment_count";
					sortBy = "desc";
				}else if( positionType == 2){
					sortName = "create_date";
					sortBy = "desc";
				}else {
					sortName = "";
					sortBy = "";
				}
				pageNum =1;
				if( goodsOnePopWindow!=null&&goodsOnePopWindow.isShowing()){
					goodsOnePopWindow.dismiss();
				}
				reSetTopOne();
				break;
			case R.id.goods_top_text:
				GoodsBrand brand = (GoodsBrand) v.getTag();
				// Selecting a brand records its id and highlights one grid cell; the cell index
				// comes from tag_first.
				brandId = ""+brand.getBrandId();
				for(int i=0;i<goodsFourPopWindow.getTopAdapter().getCount();i++){
					LinearLayout linearLayout= (LinearLayout) goodsFourPopWindow.getSelect_goods_one_grid().getChildAt(i);
					linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
				}
				int topItem = (int) v.getTag(R.id.tag_first);
				LinearLayout linearLayout= (LinearLayout) goodsFourPopWindow.getSelect_goods_one_grid().getChildAt(topItem);
				linearLayout.setBackgroundColor(getResources().getColor(R.color.gey_qmf_line));

				break;
			case R.id.goods_end_text:
				GoodsMaterial material =(GoodsMaterial)v.getTag();
				materialId = ""+material.getId();
				for(int i=0;i<goodsFourPopWindow.getEndAdapter().getCount();i++){
					LinearLayout linearLayoutEnd= (LinearLayout) goodsFourPopWindow.getSelect_goods_two_grid().getChildAt(i);
					linearLayoutEnd.setBackgroundColor(getResources().getColor(R.color.white));
				}
				int endItem = (int) v.getTag(R.id.tag_first);
				LinearLayout linearLayoutEnd= (LinearLayout) goodsFourPopWindow.getSelect_goods_two_grid().getChildAt(endItem);
				linearLayoutEnd.setBackgroundColor(getResources().getColor(R.color.gey_qmf_line));

				break;
			// Cancel clears both filters and the marks in both grids by setting every cell back to white.
			case R.id.goods_select_cancle:
				brandId = "";
				materialId = "";
				for(int i=0;i<goodsFourPopWindow.getTopAdapter().getCount();i++){
					LinearLayout linearLayout_one= (LinearLayout) goodsFourPopWindow.getSelect_goods_one_grid().getChildAt(i);
					linearLayout_one.setBackgroundColor(getResources().getColor(R.color.white));
				}
				for(int i=0;i<goodsFourPopWindow.getEndAdapter().getCount();i++){
					LinearLayout linearLayoutEnd_one= (LinearLayout) goodsFourPopWindow.getSelect_goods_two_grid().getChildAt(i);
					linearLayoutEnd_one.setBackgroundColor(getResources().getColor(R.color.white));
				}
				break;
			case R.id.goods_select_submit:
				// performClick on the filter tab toggles its tag back and dismisses the open popup
				// before the reload uses brandId and materialId.
				good_text_top4.performClick();
				pageNum=1;
				goodsAdapter.clear();
				getDataFirst();
				break;
		}
	}

	private class TopTextClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Highlights the tapped label, returns the previously highlighted one to the default
			// color, and reloads page 1 for that category.
			TextView view1 = (TextView) v;
			view1.setTextColor(getResources().getColor(R.color.red_qmf_bg));
			if( secondLevelTopText != null ){
				secondLevelTopText.setTextColor(getResources().getColor(R.color.text_333));
			}
			secondLevelTopText = view1;
			GoodsType goodsType3 = (GoodsType) v.getTag();
			typeId = goodsType3.getCatId().toString();
			pageNum = 1;
			goodsAdapter.clear();
			getDataFirst();
		}
	}

	private TextView secondLevelTopText = null;
	private MyClickListener myClickListener = new MyClickListener();
	private TopTextClickListener topTextClickListener = new TopTextClickListener();
	/**
	 * Handles taps in the category popup: it closes the popup, marks the tapped grid entry, and
	 * then finds the label with the same catId in the second-level row.
	 */
	private class MyClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			GoodsType goodsType = (GoodsType) v.getTag();
			//实现点击
			if( goodsTypePopWindow != null && goodsTypePopWindow.isShowing()){
				goodsTypePopWindow.dismiss();
			}
			GridView select_goods_one_grid = goodsTypePopWindow.getSelect_goods_one_grid();
			for(int i=0;i<select_goods_one_grid.getAdapter().getCount();i++){
				LinearLayout linearLayout = (LinearLayout)select_goods_one_grid.getChildAt(i);
				TextView view_temp = (TextView) linearLayout.findViewById(R.id.goods_top_text);
				view_temp.setTextColor(getResources().getColor(R.color.text_666));
			}
			((TextView)v).setTextColor(getResources().getColor(R.color.red_qmf_bg));


			//二级类别
			List<GoodsType> listType = goodsTypePopWindow.getListType();
			// Indexes into kind_top_add_line rely on the labels being built in the same order as
			// this list; only the label whose catId matches triggers a reload.
			for(int i=0;i<listType.size();i++){
				TextView view_text = (TextView) kind_top_add_line.getChildAt(i);
				if(listType.get(i).getCatId() != null && listType.get(i).getCatId().equals(goodsType.getCatId())){
					view_text.setTextColor(getResources().getColor(R.color.red_qmf_bg));
					typeId = listType.get(i).getCatId().toString();
					pageNum = 1;
					goodsAdapter.clear();
					getDataFirst();
				}else {
					view_text.setTextColor(getResources().getColor(R.color.text_666));
				}
			}
		}
	}

	/**
	 * Returns the filter tab to its closed look and tag and closes both the filter and the
	 * sort-list popups.
	 */
	private void cleraPop() {
		Drawable drawable= getResources().getDrawable(R.drawable.check);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		good_text_top4.setCompoundDrawables(null, null, drawable, null);
		good_text_top4.setTextColor(getResources().getColor(R.color.text_333));
		good_text_top4.setTag(null);
		if (goodsFourPopWindow != null && goodsFourPopWindow.isShowing()) {
			goodsFourPopWindow.dismiss();
		}
		if (goodsOnePopWindow != null && goodsOnePopWindow.isShowing()) {
			goodsOnePopWindow.dismiss();
		}
	}

	/**
	 * Clearing the first tab's tag makes its next tap sort descending again; then page 1 is
	 * reloaded with the sort just chosen.
	 */
	private void reSetTopOne() {
		good_text_top1.setTag(null);
		pageNum =1;
		goodsAdapter.clear();
		getDataFirst();
	}

}
