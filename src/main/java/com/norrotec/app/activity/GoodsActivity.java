/*
 * Shows a paged product list for the category id passed in the intent, with sort tabs, a
 * sort-option popup, a brand/material filter popup and a name search. initData reads the category
 * id, builds the Handler, the listeners and the list adapter, requests page 1 and fetches the
 * brand and material options; it runs again from onNewIntent. Each list request is built by
 * getDataFirst from shared fields (page number, page size, sort name and order, brand, material,
 * search text), and replies are appended to the adapter. For that reason every sort, filter or
 * search action clears the adapter and resets pageNum to 1 before requesting again.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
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
import com.norrotec.app.adapt.GoodsAdapter;
import com.norrotec.app.adapt.GoodsGridEndAdapter;
import com.norrotec.app.adapt.GoodsGridTopAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.GoodsFourPopWindow;
import com.norrotec.app.popupwindow.GoodsOnePopWindow;
import com.norrotec.app.popupwindow.TimePopWindow;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.GoodsBrand;
import com.norrotec.app.wshop.bean.GoodsMaterial;
import com.norrotec.app.wshop.bean.dto.GoodsDTO;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_goods)
public class GoodsActivity extends BaseActivity implements View.OnClickListener{
	private Handler handler;
	/**
	 * Category id read from the intent extras and sent as catId with every list request.
	 */
	private String typeId="";
	private GoodsAdapter goodsAdapter;
	@ViewInject(R.id.titleShow) private EditText titleShow;
	@ViewInject(R.id.kind_top_left) private LinearLayout kind_top_left;
	@ViewInject(R.id.goods_search) private ImageView goods_search;
	@ViewInject(R.id.good_text_top1) private TextView good_text_top1;
	@ViewInject(R.id.good_text_top2) private TextView good_text_top2;
	@ViewInject(R.id.good_text_top3) private TextView good_text_top3;
	@ViewInject(R.id.good_text_top4) private TextView good_text_top4;
	@ViewInject(R.id.goods_show_line) private View goods_show_line;
	@ViewInject(R.id.goodsRecycleView) private EasyRecyclerView goodsRecycleView;
	private static final int SHOW_POPWINDOW=101;
	/**
	 * 1-based page index; load-more raises it, and an empty page lowers it back by one.
	 */
	private int pageNum=1;
	private int pageSize=20;
	private DividerDecoration itemDecoration;
	/**
	 * sortName and sortBy stay empty for the default order; the sales, price and sort-popup
	 * actions set them.
	 */
	private String sortName="";
	private String sortBy="";
	/**
	 * brandId and materialId are set by taps in the filter popup but only take effect once a
	 * request is sent.
	 */
	private String brandId="";
	private String materialId="";
	private String name="";
	//选择第一项的pop层
	private GoodsOnePopWindow goodsOnePopWindow;
	//选择第四项的pop层
	private GoodsFourPopWindow goodsFourPopWindow;
	private TimePopWindow timePopWindow;
	private static final int GET_DATA=100;
	private static final int GET_DATA_BRAND=102;
	private static final int GET_DATA_MATERIAL=103;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		initData();
	}
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent keeps returning the intent that first started the activity,
		// and initData would read the old type id.
		setIntent(intent);
		initData();
	}
	@SuppressLint("HandlerLeak") @Override
	protected void initData() {
		super.initData();
		// With no extras, initData returns before the Handler, listeners and adapter exist, so the
		// screen loads nothing.
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			typeId=extras.getString(KKMconfig.id);
		}else{
			return;
		}
		// Dispatches replies by the codes given to setSUCCESS: list pages, brand options and
		// material options.
		handler=new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				switch (msg.what) {
				case GET_DATA:
					ResultData resdata=new ResultData((String)msg.obj, new TypeReference<List<GoodsDTO>>() {
					});
					if(resdata.getFlag().equals("0")){
						List<GoodsDTO> list=(List<GoodsDTO>) resdata.getData();
						// A non-empty page is appended after the items already loaded, which is
						// why callers clear the adapter before asking for page 1.
						if(list!=null&&list.size()>0){
							goodsAdapter.addAll(list);
						}else{
							// Example: if page 3 comes back empty, pageNum returns to 2 and the
							// adapter shows its no-more footer; page 1 is never lowered below 1.
							if(pageNum>1){
								pageNum--;
							}
							goodsAdapter.stopMore();
						}
					}else{
						Toast.makeText(MyApplication.getInstance(), ""+resdata.getMessage(), Toast.LENGTH_SHORT).show();
					}
					break;
				case GET_DATA_BRAND:
					ResultData resdata1=new ResultData((String)msg.obj, new TypeReference<List<GoodsBrand>>() {
					});
					// The brand reply only replaces the filter popup's brand grid when the list is
					// non-empty; otherwise the popup keeps the empty list it was built with.
					List<GoodsBrand> goodsBrands =(List<GoodsBrand>) resdata1.getData();
					if(goodsBrands!=null&&goodsBrands.size()>0){
						GoodsGridTopAdapter gridTopAdapter=goodsFourPopWindow.getTopAdapter();
						gridTopAdapter.setList(goodsBrands);
						gridTopAdapter.notifyDataSetChanged();
					}
					break;
				case GET_DATA_MATERIAL:
					ResultData resdata2=new ResultData((String)msg.obj, new TypeReference<List<GoodsMaterial>>() {
					});
					List<GoodsMaterial> goodsMaterials=(List<GoodsMaterial>) resdata2.getData();
					// Same handling as the brands, for the material grid in the same popup.
					if(goodsMaterials!=null&&goodsMaterials.size()>0){
						GoodsGridEndAdapter endAdapter=goodsFourPopWindow.getEndAdapter();
						endAdapter.setList(goodsMaterials);
						endAdapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
				}
			}
		};
		good_text_top1.setOnClickListener(this);
		good_text_top2.setOnClickListener(this);
		good_text_top3.setOnClickListener(this);
		good_text_top4.setOnClickListener(this);
		goods_search.setOnClickListener(this);
		kind_top_left.setOnClickListener(this);
		goodsRecycleView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
		  
		 //分割线
		if(itemDecoration==null){
			itemDecoration = new DividerDecoration(getResources().getColor(R.color.gey_qmf_line), 2, 0, 0);
			itemDecoration.setDrawLastItem(false);
			goodsRecycleView.addItemDecoration(itemDecoration);
		}
		// A new adapter is created on each initData run, replacing any list shown for a previous
		// intent.
		goodsAdapter = new GoodsAdapter(this){
			
		};
		goodsRecycleView.setAdapterWithProgress(goodsAdapter);
		List<GoodsDTO>goodsList=new ArrayList<>();
		goodsAdapter.addAll(goodsList);
		// Pull-to-refresh drops every loaded item and requests page 1 again.
		goodsRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				goodsAdapter.clear();
				pageNum=1;
				getDataFirst();
			}
		});
		goodsAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
			
			@Override
			public void onMoreShow() {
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
		pageNum=1;
		// First page for this category; the brand and material requests below run alongside it.
		getDataFirst();
		//获取筛选项的品牌与材质
		UrlRequestUtil utilBrand=new UrlRequestUtil(MyApplication.getInstance(), handler)
				.setSerletUrlPattern("/rest/constant/gbrand")
				.setMethod(UrlRequestUtil.POST)
				.setAddHeadFlag(true)
				.setSUCCESS(GET_DATA_BRAND);
		utilBrand.getData();
		UrlRequestUtil utilMaterial=new UrlRequestUtil(MyApplication.getInstance(),
				handler)
				.setSerletUrlPattern("/rest/constant/gmaterial")
				.setMethod(UrlRequestUtil.POST)
				.setAddHeadFlag(true)
				.setSUCCESS(GET_DATA_MATERIAL);
		utilMaterial.getData();
		//填充排序选项
		List<String> valueOne=new ArrayList<>();
		valueOne.add("综合排序");
		valueOne.add("评分最高");
		valueOne.add("最新上架");
		goodsOnePopWindow=new GoodsOnePopWindow(MyApplication.getInstance(), valueOne, this, good_text_top1);
		//填充品牌与材质数据
		List<GoodsBrand> goodsBrands=new ArrayList<>();
		List<GoodsMaterial> goodsMaterials=new ArrayList<>();
		// Starts with empty brand and material lists, which the GET_DATA_BRAND and
		// GET_DATA_MATERIAL replies fill in.
		goodsFourPopWindow=new GoodsFourPopWindow(MyApplication.getInstance(), goodsBrands, goodsMaterials, this, good_text_top4);
	}
	/**
	 * Reads the search box on every call, so a later page or a re-sort uses whatever text is in
	 * the box at that moment.
	 */
	private void getDataFirst(){
		name=titleShow.getText().toString().trim();
		new UrlRequestUtil(MyApplication.getInstance(), handler)
				.setSerletUrlPattern("/rest/product/list")
				.setMethod(UrlRequestUtil.POST)
				.addPage("pageIndex", ""+pageNum)
				.addPage("pageSize", ""+pageSize)
				.addPage("sortName", sortName)
				.addPage("sortOrder", sortBy)
				.addObj("catId", typeId)
				.addObj("brandId", brandId)
				.addObj("materialId", materialId)
				.addObj("proName", name)
				.setSUCCESS(GET_DATA).getData();
	}
	/**
	 * Returns the filter tab to its closed look and clears its tag, then closes whichever popup is
	 * open; brandId and materialId are left as they are.
	 */
	private void cleraPop(){
		Drawable	drawable= getResources().getDrawable(R.drawable.check);
		drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
		good_text_top4.setCompoundDrawables(null, null,drawable, null);	
		good_text_top4.setTextColor(getResources().getColor(R.color.text_333));
		good_text_top4.setTag(null);
		if(goodsFourPopWindow !=null && goodsFourPopWindow.isShowing()){
				goodsFourPopWindow.dismiss();
		}
		if(goodsOnePopWindow !=null && goodsOnePopWindow.isShowing()){

			goodsOnePopWindow.dismiss();
		}
	}
	/**
	 * Returns the sort tab to its closed arrow and clears its tag, then requests the list; every
	 * caller resets pageNum and clears the adapter first.
	 */
	private void reSetTopOne(){
		Drawable	drawable= getResources().getDrawable(R.drawable.more2);
		drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
		good_text_top1.setCompoundDrawables(null, null,drawable, null);
		good_text_top1.setTag(null);
		getDataFirst();
	}
	@Override
	public void onClick(View v) {
		Object tag;
		switch (v.getId()) {
		// Clicking the filter tab while its popup is open flips its tag to null, restores its icon
		// and dismisses the popup; the list then reloads from page 1 with the chosen brand and
		// material.
		case R.id.goods_select_submit://搜索+筛选
			good_text_top4.performClick();
			pageNum = 1;
			goodsAdapter.clear();
			getDataFirst();
			break;
		// Clears the chosen brand and material and whitens every cell in both grids, but does not
		// reload the list.
		case R.id.goods_select_cancle://重置+还原背景颜色
			brandId="";
			materialId="";
			for(int i=0;i<goodsFourPopWindow.getTopAdapter().getCount();i++){
				LinearLayout child=(LinearLayout) goodsFourPopWindow.getSelect_goods_one_grid().getChildAt(i);
				child.setBackgroundColor(getResources().getColor(R.color.white));
			}
			for(int i=0;i<goodsFourPopWindow.getEndAdapter().getCount();i++){
				LinearLayout child=(LinearLayout) goodsFourPopWindow.getSelect_goods_two_grid().getChildAt(i);
				child.setBackgroundColor(getResources().getColor(R.color.white));
			}
			break;
		case R.id.goods_select_item_text://排序项选中
			tag=(String) v.getTag();
			TextView selectText=(TextView) v;
			// The item's position in the sort list, stored under tag_first, chooses the sort
			// fields below.
			int selectIndex1=(int) v.getTag(R.id.tag_first);
			ListView mListView=(ListView) goodsOnePopWindow.getmListView();
			for(int i=0;i<mListView.getAdapter().getCount();i++){
				LinearLayout linear=(LinearLayout) mListView.getChildAt(i);
				TextView text=(TextView)linear.findViewById(R.id.goods_select_item_text);
				text.setTextColor(getResources().getColor(R.color.text_666));
			}
			selectText.setTextColor(getResources().getColor(R.color.red_qmf_bg));
			// Example: index 1 sends sortName "score/comment_count" with sortOrder "desc"; index 0
			// sends both as empty strings.
			if(selectIndex1==1){
				sortName="score/comment_count";
				sortBy="desc";
			}else if(selectIndex1==2){
				sortName="create_date";
				sortBy="desc";
			}else{
				sortName="";
				sortBy="";
			}
			goodsAdapter.clear();
			pageNum=1;
			if(goodsOnePopWindow !=null && goodsOnePopWindow.isShowing()){
				goodsOnePopWindow.dismiss();
			}
			// The list is cleared and pageNum reset above, so this reload starts again at page 1.
			reSetTopOne();
			break;

		case R.id.goods_top_text://品牌
			// Records the tapped brand and highlights only its cell, found by the index under
			// tag_first; the list is not reloaded until the popup is submitted.
			GoodsBrand goodsBrand=(GoodsBrand) v.getTag();
			brandId=""+goodsBrand.getBrandId();
			for(int i=0;i<goodsFourPopWindow.getTopAdapter().getCount();i++){
				LinearLayout child=(LinearLayout) goodsFourPopWindow.getSelect_goods_one_grid().getChildAt(i);
				child.setBackgroundColor(getResources().getColor(R.color.white));
			}
			int topChoose=(int) v.getTag(R.id.tag_first);
			LinearLayout chooseItem=(LinearLayout)goodsFourPopWindow.getSelect_goods_one_grid().getChildAt(topChoose);
			chooseItem.setBackgroundColor(getResources().getColor(R.color.gey_qmf_line));
			break;
		case R.id.goods_end_text://材质
			// Same as the brand case, for the material grid and materialId.
			GoodsMaterial goodsMaterial=(GoodsMaterial) v.getTag();
			materialId=""+goodsMaterial.getId();
			for(int i=0;i<goodsFourPopWindow.getEndAdapter().getCount();i++){
				LinearLayout child=(LinearLayout) goodsFourPopWindow.getSelect_goods_two_grid().getChildAt(i);
				child.setBackgroundColor(getResources().getColor(R.color.white));
			}
			int endChoose=(int) v.getTag(R.id.tag_first);
			LinearLayout endItem=(LinearLayout)goodsFourPopWindow.getSelect_goods_two_grid().getChildAt(endChoose);
			endItem.setBackgroundColor(getResources().getColor(R.color.gey_qmf_line));
			break;
		case R.id.good_text_top1:
			// A null tag means the sort popup is closed: the first tap sets the tag to 1 and shows
			// the open arrow, the next clears it.
			tag=v.getTag();
			if(tag==null){
				v.setTag(1);
				Drawable	drawable= getResources().getDrawable(R.drawable.more1);
				drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
				good_text_top1.setCompoundDrawables(null, null,drawable, null);
			}else{
				Drawable	drawable= getResources().getDrawable(R.drawable.more2);
				drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
				good_text_top1.setCompoundDrawables(null, null,drawable, null);
				v.setTag(null);
			}
			if(goodsOnePopWindow.isShowing()){
				goodsOnePopWindow.dismiss();
			}else{
				goodsOnePopWindow.showAsDropDown(goods_show_line);
			}
			// Opening the sort popup closes the filter popup and returns the filter tab to its
			// closed look.
			if(goodsFourPopWindow !=null && goodsFourPopWindow.isShowing()){
				goodsFourPopWindow.dismiss();
				Drawable	drawableThree= getResources().getDrawable(R.drawable.check);
				drawableThree.setBounds(0, 0,drawableThree.getMinimumWidth(), drawableThree.getMinimumHeight());
				good_text_top4.setCompoundDrawables(null, null,drawableThree, null);	
				good_text_top4.setTextColor(getResources().getColor(R.color.text_333));
				good_text_top4.setTag(null);
			}
			break;
		case R.id.good_text_top2:
			// Sales sort: the first tap (tag null) sorts descending, the next ascending, and so on
			// in turn; the chosen brand and material still apply.
			cleraPop();
			tag=v.getTag();
			if(tag==null){
				v.setTag(1);
				sortBy="desc";
			}else{
				v.setTag(null);
				sortBy="asc";
			}
			goodsAdapter.clear();
			pageNum=1;
			pageSize=20;
			sortName="saled_count";
			reSetTopOne();
			break;
		// Price sort: the first tap sorts ascending with the checkms icon, the next descending
		// with checkmx.
		case R.id.good_text_top3:
			cleraPop();
			tag=v.getTag();
			Drawable drawableTwo;
			if(tag==null){
				v.setTag(1);
				drawableTwo= getResources().getDrawable(R.drawable.checkms);
				drawableTwo.setBounds(0, 0,drawableTwo.getMinimumWidth(), drawableTwo.getMinimumHeight());
				good_text_top3.setCompoundDrawables(null, null,drawableTwo, null);
				sortBy="asc";
			}else{
				drawableTwo= getResources().getDrawable(R.drawable.checkmx);
				drawableTwo.setBounds(0, 0,drawableTwo.getMinimumWidth(), drawableTwo.getMinimumHeight());
				good_text_top3.setCompoundDrawables(null, null,drawableTwo, null);
				v.setTag(null);
				sortBy="desc";
			}
			goodsAdapter.clear();
			pageNum=1;
			// The sales and price tabs also reset pageSize to 20 before reloading.
			pageSize=20;
			sortName="per_price";
			reSetTopOne();
			break;
		case R.id.good_text_top4:
			// Opening or closing the filter tab always resets the sort tab's arrow and tag,
			// because only one popup is open at a time.
			tag=v.getTag();
			Drawable	drawableOne= getResources().getDrawable(R.drawable.more2);
			drawableOne.setBounds(0, 0,drawableOne.getMinimumWidth(), drawableOne.getMinimumHeight());
			good_text_top1.setCompoundDrawables(null, null,drawableOne, null);
			good_text_top1.setTag(null);
			if(tag==null){
				v.setTag(1);
				Drawable	drawableThree= getResources().getDrawable(R.drawable.check1);
				drawableThree.setBounds(0, 0,drawableThree.getMinimumWidth(), drawableThree.getMinimumHeight());
				good_text_top4.setCompoundDrawables(null, null,drawableThree, null);	
				good_text_top4.setTextColor(getResources().getColor(R.color.red_qmf_bg));
			}else{
				Drawable	drawableThree= getResources().getDrawable(R.drawable.check);
				drawableThree.setBounds(0, 0,drawableThree.getMinimumWidth(), drawableThree.getMinimumHeight());
				good_text_top4.setCompoundDrawables(null, null,drawableThree, null);	
				good_text_top4.setTextColor(getResources().getColor(R.color.text_333));
				v.setTag(null);
			}
			// The popup's visibility toggles on its own state, while the tag above tracks the
			// tab's icon and color.
			if(goodsFourPopWindow.isShowing()){
				goodsFourPopWindow.dismiss();
			}else{
				goodsFourPopWindow.showAsDropDown(goods_show_line);
			}
			if(goodsOnePopWindow !=null && goodsOnePopWindow.isShowing()){
				goodsOnePopWindow.dismiss();
			}
			break;
		case R.id.goods_search:
			// Search restarts at page 1; getDataFirst reads the search text itself.
			pageNum = 1;
			goodsAdapter.clear();
			getDataFirst();
			break;
		case R.id.kind_top_left:
			finish();
			break;
		}
	}
}
